/*
 * Test entry point with two modes, chosen by the AUTONAVIMAP extra. "amapauto9" reads an engine
 * id, a parameter type and four integers, which execute passes to the native map-parameter call.
 * "autonavimaptrace" opens or closes Android method tracing in the constructor itself and makes
 * execute do nothing. Tracing state is kept in a static flag shared by all instances.
 */
package unnamed;

import android.content.Intent;
import android.os.Debug;
import android.os.SystemClock;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.utils.Logger;

public class TestMapParameterAction extends BaseProtocolAction {
    private boolean isTraceMode;
    private int engineId;
    private String paramType;
    private int paramVar1;
    private int paramVar2;
    private int paramVar3;
    private int paramVar4;
    /**
     * Static, so a later action can stop a trace that an earlier one started.
     */
    private static boolean sTracing;

    public TestMapParameterAction() {
        this.isTraceMode = false;
    }

    public TestMapParameterAction(Intent intent) {
        this.isTraceMode = false;
        String flagStr = intent.getStringExtra("AUTONAVIMAP");
        Logger.d("TestMapParameterAction", "AUTONAVIMAP flagStr={?}", flagStr);
        // With any other flag value, neither branch runs. execute then sends engine id 0, a null
        // type and zero values, since the fields keep their defaults.
        if (TextUtils.equals(flagStr, "amapauto9")) {
            this.engineId = intent.getIntExtra("ENGINE_ID", -1);
            this.paramType = intent.getStringExtra("PARAMETER_TYPE");
            this.paramVar1 = intent.getIntExtra("PARAM_VAR1", 0);
            this.paramVar2 = intent.getIntExtra("PARAM_VAR2", 0);
            this.paramVar3 = intent.getIntExtra("PARAM_VAR3", 0);
            this.paramVar4 = intent.getIntExtra("PARAM_VAR4", 0);
            Logger.d("TestMapParameterAction", "action intent={?}", TestMapParameterAction.this.toString());
        } else if (TextUtils.equals(flagStr, "autonavimaptrace")) {
            this.isTraceMode = true;
            String callMethod = intent.getStringExtra("AUTOTRACEVIEW");
            if (TextUtils.equals(callMethod, "open")) {
                // An active trace is stopped first so that only one trace runs at a time. Opening
                // twice restarts tracing into a new file.
                if (sTracing) {
                    Debug.stopMethodTracing();
                }
                // The elapsedRealtime suffix gives each trace file a distinct name.
                Debug.startMethodTracing("autotraceview" + SystemClock.elapsedRealtime());
                sTracing = true;
                // The return keeps the close code below from stopping the trace just started.
                return;
            }
            // Any AUTOTRACEVIEW value other than "open", including a missing one, closes tracing.
            if (sTracing) {
                Debug.stopMethodTracing();
            }
            sTracing = false;
        }
    }



    public void execute() {
        Logger.d("TestMapParameterAction", "doAction isAutonaviMapTrace:{?}", Boolean.valueOf(this.isTraceMode));
        // Trace-mode actions have already done their work in the constructor.
        if (!this.isTraceMode) {
            AndroidProtocolExe.nativeTestMapParameter(this.engineId, this.paramType, this.paramVar1, this.paramVar2, this.paramVar3, this.paramVar4);
        }
    }

    public String toString() {
        return "TestMapParameterAction{engineid=" + this.engineId + ", paramType='" + this.paramType + '\'' + ", paramVar1=" + this.paramVar1 + ", paramVar2=" + this.paramVar2 + ", paramVar3=" + this.paramVar3 + ", paramVar4=" + this.paramVar4 + '}';
    }
}
