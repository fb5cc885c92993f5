/*
 * Describes one external player activity with a display label and a rank. getKey joins the package
 * and activity names with a slash to form an identifier; for package p and activity a it returns
 * "p/a".
 */
package app.lanrito.mpvex.ui.browser.emby;

public final class ExternalPlayerOption {
    public final String packageName;
    public final String activityName;
    public final String label;
    public final int rank;

    /**
     * The constructor takes rank first, unlike the field order and toString.
     */
    public ExternalPlayerOption(int rank, String packageName, String activityName, String label) {
        this.packageName = packageName;
        this.activityName = activityName;
        this.label = label;
        this.rank = rank;
    }

    public final String getKey() {
        return packageName + "/" + activityName;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ExternalPlayerOption)) {
                return false;
            }
            ExternalPlayerOption externalPlayerOption = (ExternalPlayerOption) obj;
            // Label and rank also take part in equality, so two options with the same key can
            // still be unequal.
            if (!this.packageName.equals(externalPlayerOption.packageName) || !this.activityName.equals(externalPlayerOption.activityName) || !this.label.equals(externalPlayerOption.label) || this.rank != externalPlayerOption.rank) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // The hash is ((packageName * 31 + activityName) * 31 + label) * 31 + rank, using each
        // field's hash.
        return Integer.hashCode(this.rank) + ((this.packageName.hashCode() * 31 + this.activityName.hashCode()) * 31 + this.label.hashCode()) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ExternalPlayerOption(packageName=");
        sb.append(this.packageName);
        sb.append(", activityName=");
        sb.append(this.activityName);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(", rank=");
        sb.append(this.rank);
        sb.append(")");
        return sb.toString();
    }
}
