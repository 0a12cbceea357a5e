/*
 * Pairs a standard protocol key with the list of rule units parsed for it, each unit a String
 * array. equals compares the key and then the units position by position with Arrays.equals, so
 * two objects built from the same strings match even though their arrays are distinct objects;
 * BroadcastAssertProcessor relies on this when it checks contains before adding a rule. hashCode
 * sums the hashes of the key and of every unit string, so objects equal under equals get the same
 * hash.
 */
package unnamed;

import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;

public class StandardKeyAndAssertRule {
    private String standardKey;
    /**
     * Stored by reference; the setter and getter share the caller's list.
     */
    private ArrayList<String[]> assertRuleUnits;

    public String getStandardKey() {
        return standardKey;
    }

    public void setStandardKey(String standardKey) {
        this.standardKey = standardKey;
    }

    public void setAssertRuleUnits(ArrayList<String[]> assertRuleUnits) {
        this.assertRuleUnits = assertRuleUnits;
    }

    public ArrayList<String[]> getAssertRuleUnits() {
        return assertRuleUnits;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        // Comparing getClass means a subclass instance never equals an instance of this class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        StandardKeyAndAssertRule other = (StandardKeyAndAssertRule) obj;
        if (standardKey == null ? other.standardKey != null : !standardKey.equals(other.standardKey)) {
            return false;
        }
        // Two null unit lists count as equal; one null and one non-null do not.
        if (assertRuleUnits == null || other.assertRuleUnits == null) {
            return assertRuleUnits == other.assertRuleUnits;
        }
        if (assertRuleUnits.size() != other.assertRuleUnits.size()) {
            return false;
        }
        for (int i = 0; i < assertRuleUnits.size(); i++) {
            if (!Arrays.equals(assertRuleUnits.get(i), other.assertRuleUnits.get(i))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Summing ignores order and wraps on overflow: key "k" with units [["a","b"]] gives 107 +
        // 97 + 98 = 302. Null strings add 0.
        int wholeHashCode = 0;
        if (standardKey != null) {
            int singleHashCode = standardKey.hashCode();
            wholeHashCode += singleHashCode;
        }
        for (String[] unit : assertRuleUnits) {
            for (String part : unit) {
                int hashCode = 0;
                if (part != null) {
                    hashCode = part.hashCode();
                }
                wholeHashCode += hashCode;
            }
        }
        // Every hashCode call writes a log line.
        Logger.d("[ALSimulate] StandardKeyAndAssertRule", "wholeHashCode = {?}", wholeHashCode);
        return wholeHashCode;
    }

    @Override
    public String toString() {
        return "StandardKeyAndAssertRule{" +
                "standardKey='" + standardKey + '\'' +
                ", assertRuleUnits=" + assertRuleUnits +
                '}';
    }
}
