/*
 * Carries a dialog's numeric id, title, message and three button labels, and turns them into a
 * 13028 intent with one extra for each.
 */
package unnamed;

import android.content.Intent;

public class DialogAction extends BaseAction implements IntentProvider {
    private int dialogId;
    private String dialogMessage;
    private String dialogTitle;
    private String leftButton;
    private String middleButton;
    private String rightButton;

    public DialogAction(int title, String titleString, String message, String left, String middle, String right) {
        // The int parameter named title is stored as the dialog id, and the separate titleString
        // is the shown title.
        this.dialogId = title;
        this.dialogTitle = titleString;
        this.dialogMessage = message;
        this.leftButton = left;
        this.middleButton = middle;
        this.rightButton = right;
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 13028);
        intent.putExtra("DIALOG_ID", this.dialogId);
        // The title key is spelled DIALOG_TITILE, and receivers must use that exact string.
        intent.putExtra("DIALOG_TITILE", this.dialogTitle);
        intent.putExtra("DIALOG_MSG", this.dialogMessage);
        intent.putExtra("DIALOG_LEFT", this.leftButton);
        intent.putExtra("DIALOG_RIGHT", this.rightButton);
        intent.putExtra("DIALOG_MIDDLE", this.middleButton);
        return intent;
    }
}
