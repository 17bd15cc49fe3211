/*
 * Holds one immutable snapshot of a browse screen with two lists: category sites for the selected
 * category, and hot sites. Each list has its own loading, has-more and error flags, and a page
 * status covers the whole screen. New states come from copy, which rebuilds an instance with
 * chosen fields replaced. equals and hashCode cover every field, so two snapshots with the same
 * content count as equal.
 */
package unnamed;

import com.at.common.status.PageStatus;

import java.util.List;

public final class NavBrowseUiState {
    public final List categories;
    public final int selectedCategoryIndex;
    public final List categorySites;
    public final boolean categoryLoading;
    public final boolean categoryHasMore;
    /**
     * Null means no error; hotError follows the same rule.
     */
    public final Throwable categoryError;
    public final List hotSites;
    public final boolean hotLoaded;
    public final boolean hotLoading;
    public final boolean hotHasMore;
    public final Throwable hotError;
    public final PageStatus pageStatus;
    public final boolean fromAssets;

    public NavBrowseUiState(List categories, int selectedCategoryIndex, List categorySites, boolean categoryLoading, boolean categoryHasMore, Throwable categoryError, List hotSites, boolean hotLoaded, boolean hotLoading, boolean hotHasMore, Throwable hotError, PageStatus pageStatus, boolean fromAssets) {
        // getClass() throws NullPointerException for a null list or pageStatus, so those four
        // fields are never null; categoryError and hotError may be null.
        categories.getClass();
        categorySites.getClass();
        hotSites.getClass();
        pageStatus.getClass();
        this.categories = categories;
        this.selectedCategoryIndex = selectedCategoryIndex;
        this.categorySites = categorySites;
        this.categoryLoading = categoryLoading;
        this.categoryHasMore = categoryHasMore;
        this.categoryError = categoryError;
        this.hotSites = hotSites;
        this.hotLoaded = hotLoaded;
        this.hotLoading = hotLoading;
        this.hotHasMore = hotHasMore;
        this.hotError = hotError;
        this.pageStatus = pageStatus;
        this.fromAssets = fromAssets;
    }

    /**
     * Each set mask bit keeps the source field and each clear bit takes the matching argument.
     * categoryHasMore, hotHasMore and both errors have no argument, so a clear bit resets them to
     * false or null. For example, mask 0x6FBB keeps everything except categorySites, which becomes
     * newCategorySites.
     */
    public static NavBrowseUiState copy(NavBrowseUiState source, List newCategories, int newSelectedCategoryIndex, List newCategorySites, boolean newCategoryLoading, List newHotSites, boolean newHotLoaded, boolean newHotLoading, PageStatus newPageStatus, boolean newFromAssets, int mask) {
        List categories = (mask & 1) != 0 ? source.categories : newCategories;
        int selectedCategoryIndex = (mask & 2) != 0 ? source.selectedCategoryIndex : newSelectedCategoryIndex;
        List categorySites = (mask & 4) != 0 ? source.categorySites : newCategorySites;
        boolean categoryLoading = (mask & 8) != 0 ? source.categoryLoading : newCategoryLoading;
        boolean categoryHasMore = (mask & 0x10) != 0 ? source.categoryHasMore : false;
        Throwable categoryError = (mask & 0x20) != 0 ? source.categoryError : null;
        List hotSites = (mask & 0x80) != 0 ? source.hotSites : newHotSites;
        boolean hotLoaded = (mask & 0x100) != 0 ? source.hotLoaded : newHotLoaded;
        boolean hotLoading = (mask & 0x200) != 0 ? source.hotLoading : newHotLoading;
        boolean hotHasMore = (mask & 0x400) != 0 ? source.hotHasMore : false;
        Throwable hotError = (mask & 0x800) != 0 ? source.hotError : null;
        PageStatus pageStatus = (mask & 0x2000) != 0 ? source.pageStatus : newPageStatus;
        return new NavBrowseUiState(categories, selectedCategoryIndex, categorySites, categoryLoading, categoryHasMore, categoryError, hotSites, hotLoaded, hotLoading, hotHasMore, hotError, pageStatus, (mask & 0x4000) != 0 ? source.fromAssets : newFromAssets);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavBrowseUiState)) {
            return false;
        }
        NavBrowseUiState other = (NavBrowseUiState) obj;
        // Lists and errors are compared through Intrinsics.areEqual and primitives through ==,
        // so two states are equal only when all thirteen fields match.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.categories, other.categories) && this.selectedCategoryIndex == other.selectedCategoryIndex && kotlin.jvm.internal.Intrinsics.areEqual(this.categorySites, other.categorySites) && this.categoryLoading == other.categoryLoading && this.categoryHasMore == other.categoryHasMore && kotlin.jvm.internal.Intrinsics.areEqual(this.categoryError, other.categoryError) && kotlin.jvm.internal.Intrinsics.areEqual(this.hotSites, other.hotSites) && this.hotLoaded == other.hotLoaded && this.hotLoading == other.hotLoading && this.hotHasMore == other.hotHasMore && kotlin.jvm.internal.Intrinsics.areEqual(this.hotError, other.hotError) && kotlin.jvm.internal.Intrinsics.areEqual(this.pageStatus, other.pageStatus) && this.fromAssets == other.fromAssets) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Folds the fields in the same order as equals, multiplying by 31 at each step, so equal
        // states hash equal. categories and pageStatus are dereferenced directly because they are
        // never null, while each error adds 0 when it is null.
        int hashCode = this.categories.hashCode() * 31;
        int result = BooleanHashUtil.combine(BooleanHashUtil.combine(ListHashUtil.combine(this.categorySites, HashUtil.combineInt(this.selectedCategoryIndex, hashCode, 31), 31), 31, this.categoryLoading), 31, this.categoryHasMore);
        Throwable categoryError = this.categoryError;
        // the constant false stands for categoryLoadMoreFailed
        result = BooleanHashUtil.combine((result + (categoryError == null ? 0 : categoryError.hashCode())) * 31, 31, false);
        result = BooleanHashUtil.combine(BooleanHashUtil.combine(BooleanHashUtil.combine(ListHashUtil.combine(this.hotSites, result, 31), 31, this.hotLoaded), 31, this.hotLoading), 31, this.hotHasMore);
        Throwable hotError = this.hotError;
        // the constant false stands for hotLoadMoreFailed
        result = BooleanHashUtil.combine((result + (hotError == null ? 0 : hotError.hashCode())) * 31, 31, false);
        return Boolean.hashCode(this.fromAssets) + ((this.pageStatus.hashCode() + result) * 31);
    }

    public final String toString() {
        // Prints categoryLoadMoreFailed and hotLoadMoreFailed as fixed false, matching the
        // constants folded into hashCode.
        return "NavBrowseUiState(categories=" + this.categories + ", selectedCategoryIndex=" + this.selectedCategoryIndex + ", categorySites=" + this.categorySites + ", categoryLoading=" + this.categoryLoading + ", categoryHasMore=" + this.categoryHasMore + ", categoryError=" + this.categoryError + ", categoryLoadMoreFailed=false, hotSites=" + this.hotSites + ", hotLoaded=" + this.hotLoaded + ", hotLoading=" + this.hotLoading + ", hotHasMore=" + this.hotHasMore + ", hotError=" + this.hotError + ", hotLoadMoreFailed=false, pageStatus=" + this.pageStatus + ", fromAssets=" + this.fromAssets + ")";
    }
}
