/*
 * Carries a scene and a type taken from a RegisterActiveDialogueModel and forwards them to the
 * navigation side once AndroidProtocolExe reports ready. execute picks the transport by version
 * gate: when isVersionAtLeast470 holds it sends a freshly built model, otherwise it calls the
 * native driving-talk entry with the sequence id; when not ready it finishes with code 10018.
 * parseToAidlModel rebuilds the same model from the stored pair, or returns error model 2 when not
 * ready.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.drive_module.RegisterActiveDialogueModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.utils.Logger;

public class ActiveDialogueAction extends BaseProtocolAction implements ProtocolModelProvider {
    private int scene;
    private int type;

    public ActiveDialogueAction(RegisterActiveDialogueModel registerActiveDialogueModel) {
        this.scene = registerActiveDialogueModel.getScene();
        this.type = registerActiveDialogueModel.getType();
    }

    @Override
    public void execute() {
        if (AndroidProtocolExe.getReadyStatus()) {
            Logger.d("ActiveDialogueAction", "mScene:{?} mType:{?}", Integer.valueOf(this.scene), Integer.valueOf(this.type));
            // A new model is built here because the constructor keeps only the scene and type
            // ints, not the model it was given.
            if (AutoVersionGate.isVersionAtLeast470()) {
                RegisterActiveDialogueModel registerActiveDialogueModel = new RegisterActiveDialogueModel();
                registerActiveDialogueModel.setScene(this.scene);
                registerActiveDialogueModel.setType(this.type);
                sendModel(registerActiveDialogueModel);
            } else {
                AndroidProtocolExe.nativeSetDrivingTalk(getSequenceId(), this.scene, this.type);
            }
            getSession();
            return;
        }
        finishWithCode(10018);
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        // This checks readiness at conversion time, not whether the earlier send succeeded.
        if (AndroidProtocolExe.getReadyStatus()) {
            RegisterActiveDialogueModel registerActiveDialogueModel = new RegisterActiveDialogueModel();
            registerActiveDialogueModel.setScene(this.scene);
            registerActiveDialogueModel.setType(this.type);
            return registerActiveDialogueModel;
        }
        return new ProtocolErrorModel(2);
    }
}
