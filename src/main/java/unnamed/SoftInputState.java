package unnamed;

/**
 * Two separate flags: one says whether the keyboard is showing, the other whether the current
 * screen needs it.
 */
public interface SoftInputState {

    /**
     * 软键盘是否展开
     *
     * @return true，软键盘处于展开状态
     */
    boolean isShown();

    /**
     * 软键盘是否使能
     *
     * @return true，当前界面需要软键盘
     */
    boolean isEnabled();
}
