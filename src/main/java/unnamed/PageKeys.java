/*
 * Holds two page key strings as public static fields that any code can reassign.
 */
package unnamed;

public class PageKeys {
    public static String homePage = "home";
    public static String cropPage = "crop";
}
