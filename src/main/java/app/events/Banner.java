/*
 * Banner a player holds, tied to a topic and to an optional scope of time and place. isMonthly
 * needs a year and a month in the scope. equals and hashCode judge identity from the slug, the
 * topic, four of the scope's fields and timeScope.
 */
package app.events;

public class Banner {
    public String bannerSlug;
    public @Deprecated String topicSlug;
    public @Deprecated String topicName;
    public Topic topic;
    public BannerScope scope;
    public String timeScope;

    /**
     * True only when the scope holds both a year and a month; the country and region are not
     * checked.
     */
    public boolean isMonthly() {
        return scope != null && scope.month != null && scope.year != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // When the slugs differ, the banners still match if topic, scope and timeScope all agree,
        // so two different slugs can compare equal.
        Banner banner = (Banner) o;

        // Equal slugs mean equal banners at once. Other fields are compared only when slugs
        // differ.
        if (bannerSlug.equals(banner.bannerSlug)) return true;

        if (topic != null ? !topic.equals(banner.topic) : banner.topic != null) return false;
        // If either scope is missing, both must be missing, and then only timeScope is left to
        // compare.
        if (scope == null || banner.scope == null) {
            if (scope != banner.scope) return false;
            return !(timeScope != null ? !timeScope.equals(banner.timeScope) : banner.timeScope != null);
        }
        // Only year, month, countryCode and regionCode are compared; world and rank never affect
        // equality, and hashCode leaves them out too.
        if (scope.year != null ? !scope.year.equals(banner.scope.year) : banner.scope.year != null) return false;
        if (scope.month != null ? !scope.month.equals(banner.scope.month) : banner.scope.month != null) return false;
        if (scope.countryCode != null ? !scope.countryCode.equals(banner.scope.countryCode) : banner.scope.countryCode != null) return false;
        if (scope.regionCode != null ? !scope.regionCode.equals(banner.scope.regionCode) : banner.scope.regionCode != null) return false;

        return !(timeScope != null ? !timeScope.equals(banner.timeScope) : banner.timeScope != null);

    }

    @Override
    public int hashCode() {
        // bannerSlug must be non-null.
        int result = bannerSlug.hashCode();
        result = 31 * result + (topic != null ? topic.hashCode() : 0);
        result = 31 * result + (scope != null && scope.year != null ? scope.year.hashCode() : 0);
        result = 31 * result + (scope != null && scope.month != null ? scope.month.hashCode() : 0);
        result = 31 * result + (scope != null && scope.countryCode != null ? scope.countryCode.hashCode() : 0);
        result = 31 * result + (scope != null && scope.regionCode != null ? scope.regionCode.hashCode() : 0);
        result = 31 * result + (timeScope != null ? timeScope.hashCode() : 0);
        return result;
    }
}
