/*
 * Callback base whose single method receives the list of conversations whose parent id changed.
 */
package com.alibaba.android.ark;

import java.util.ArrayList;

public abstract class AIMMultiConversationChangeListener {
    public abstract void OnParentIdChanged(ArrayList<AIMConversation> convs);
}
