/*
 * Serializable message content that holds a list of structured elements, exposed as a public field
 * and through a getter.
 */
package com.alibaba.android.ark;

import java.io.Serializable;
import java.util.ArrayList;

public final class AIMMsgStructContent implements Serializable
{
    private static final long serialVersionUID = -1843939469045446360L;

    public ArrayList<AIMMsgStructElement> elements;

    /**
     * The no-arg constructor leaves elements null, so toString then prints elements=null.
     */
    public AIMMsgStructContent(){}
    /**
     * Keeps the given list itself rather than a copy, so later changes by the caller show through.
     */
    public AIMMsgStructContent(ArrayList<AIMMsgStructElement> elements) {
        this.elements = elements;
    }

    public ArrayList<AIMMsgStructElement> getElements() {
    	return elements;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AIMMsgStructContent{elements=");
        sb.append(elements);
        sb.append("}");

        return sb.toString();
    }
}
