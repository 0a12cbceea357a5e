/*
 * Describes a run of indices from stIndex to endIndex, with fee and merged flags, and orders nodes
 * by start index for sorting. length counts both ends inclusively unless the node is merged, and
 * totalLength sums these lengths over a list.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * 合并后数据
 */
public class MergeNode implements Comparable
{
    /**
     * 起始坐标
     */
    public int stIndex = -1;

    /**
     * 结束坐标
     */
    public int endIndex;

    /**
     * 是否收费
     */
    public boolean fee;

    /**
     * 是否被合并
     */
    public boolean merged;

    public static int totalLength(List<MergeNode> nodes)
    {
        int totalLen = 0;
        for (MergeNode node : nodes) {
            totalLen += node.length();

        }
        return totalLen;
    }

    public int length()
    {
        // A merged node counts as a fixed 3 regardless of its indices. Otherwise, indices 2 to 5
        // give 5 - 2 + 1 = 4.
        if (merged) {
            return 3;
        }
        return endIndex - stIndex + 1;
    }

    public int compareByStIndex(@NonNull MergeNode anotherNode)
    {
        return stIndex - anotherNode.stIndex;
    }

    @Override
    public int compareTo(@NonNull Object o)
    {
        // Any argument that is not a MergeNode throws ClassCastException.
        return compareByStIndex((MergeNode) o);
    }

    @Override
    public String toString()
    {
        return "MergeNode{" +
                "stIndex=" + stIndex +
                ", endIndex=" + endIndex +
                ", fee=" + fee +
                ", merged=" + merged +
                '}';
    }
}
