/*
 * Holds the package name, title and icon URL of one promoted app; all three are final, set in the
 * constructor and only read back.
 */
package viewhelper;

/**
 * One promoted app of the start screen's grid.
 */
public class AppInfo {
    private final String packageName;
    private final String title;
    private final String iconUrl;

    public AppInfo(String packageName, String title, String iconUrl) {
        this.packageName = packageName;
        this.title = title;
        this.iconUrl = iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
