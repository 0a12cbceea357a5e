/*
 * Simulates a protocol request sent through ProtocolSender. When assertion is enabled, it first
 * checks the JSON against a model chosen by its protocol id and shows the result. It then stamps a
 * requestAuthor field and sends the JSON. ProtocolSender is initialised with the application
 * context at construction, before any send.
 */
package unnamed;

import com.autonavi.amapauto.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AidlJsonSimulator extends BaseSimulator{
	/**
	 * Created with true; doSimulate narrows it to JsonProtocolAssert to set the model class and
	 * name before each assertion.
	 */
	private Assertable asserter = new JsonProtocolAssert(true);

	public AidlJsonSimulator() {
		ProtocolSender.getInstance().init(
				AppContextHolder.getInstance().getContext()
						.getApplicationContext());
	}

	@Override
	public int getSimulateProtocolId(String protocolJson, String protocolId,
			String version) {
		// Stays 0 when protocolId is not an integer, because the parse failure is caught by the
		// outer handler.
		int result = 0;
		try {
			result = Integer.parseInt(protocolId);
			try {
				JSONObject json = new JSONObject(protocolJson);

				int protocolIdFromJson = 0;

				// A missing key leaves 0, which the check below treats as a mismatch, so the
				// result becomes 0.
				if (json.has("protocolId")) {
					protocolIdFromJson = json
							.optInt("protocolId");

				}
				Logger.d("[ALSimulate] AidlJsonSimulator",
						"getSimulateProtocolId protocolIdFromJson = {?}, protocolIdInt = {?}",
						protocolIdFromJson, result);

				// An id of 0 in the JSON counts as a mismatch as well
				if (protocolIdFromJson != result || protocolIdFromJson == 0) {
					Logger.d(
							"[ALSimulate] AidlJsonSimulator",
							"getSimulateProtocolId protocolIdFromJson != protocolIdInt");
					// Whenever the JSON parses, the result therefore equals its protocolId: for
					// argument "10009" and JSON id 10070 it becomes 10070. The argument value
					// survives only if the JSON cannot be parsed.
					result = protocolIdFromJson;
				}

			} catch (JSONException e) {
				Logger.d(
						"[ALSimulate] AidlJsonSimulator",
						"getSimulateProtocolId JSONException = {?}",
						e.toString());
			}

		} catch (Exception ex) {
			Logger.d("[ALSimulate] AidlJsonSimulator",
					"getSimulateProtocolId Exception = {?}", ex.toString());
		}
		return result;
	}

	@Override
	public boolean doSimulate(String protocolJson, String protocolId,
			String version) {
		boolean result = true;
		Logger.d("[ALSimulate] AidlJsonSimulator",
				"doSimulate protocolContent = {?}", protocolJson);
		try {
			JSONObject json = new JSONObject(protocolJson);

			// The JSON is parsed before this check, so malformed input skips assertion and goes
			// straight to the raw send in the catch.
			if (isEnabled()) {
				Logger.d("[ALSimulate] AidlJsonSimulator",
						"doSimulate isNeedAssert");
				int protocolIdInt = getSimulateProtocolId(protocolJson,
						protocolId, version);
				if (asserter instanceof JsonProtocolAssert) {
					JsonProtocolAssert jsonProtocolAssert = (JsonProtocolAssert) asserter;
					ModelNameAndClass modelNameAndClass = jsonProtocolAssert
							.getModelInfo(protocolIdInt);
					// An id with no model info leaves the asserter's model class and name
					// unchanged.
					if (null != modelNameAndClass) {
						jsonProtocolAssert.setModelClass(modelNameAndClass
								.getModelClass());
						jsonProtocolAssert.setModelName(modelNameAndClass
								.getModelName());
					}
				}

				asserter.doAssert(protocolJson, protocolIdInt + "", version);
				asserter.showAssertUi();
			}

			// put replaces any existing requestAuthor value before the JSON is serialised again.
			json.put("requestAuthor", "com.amapauto.autonavi.jsonsimulate.client");
			String simulateJsonStringAfterUpdateAuthor = json.toString();
			Logger.d("[ALSimulate] AidlJsonSimulator",
					"doSimulate simulateJsonStringAfterUpdateAuthor = {?}",
					simulateJsonStringAfterUpdateAuthor);
			ProtocolSender.getInstance().send(simulateJsonStringAfterUpdateAuthor);
		} catch (JSONException ex) {
			Logger.d("[ALSimulate] AidlJsonSimulator",
					"doSimulate JSONException = {?}", ex.toString());
			// Malformed JSON is still forwarded unchanged, without the author field.
			ProtocolSender.getInstance().send(protocolJson);
		}
		// Always true; only a JSONException is caught here, so other exceptions reach the caller.
		return result;

	}

}
