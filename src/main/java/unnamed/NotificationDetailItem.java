/*
 * Immutable value holding one notification's id, title, cover image URL, HTML body and creation
 * time. Equality, hashing and text all use all five fields.
 */
package unnamed;

public final class NotificationDetailItem {
    public final String id;
    public final String title;
    public final String coverImageUrl;
    public final String contentHtml;
    public final long createdAt;

    public NotificationDetailItem(String id, String title, String coverImageUrl, String contentHtml, long createdAt) {
        // Throws NullPointerException at once when id, title or coverImageUrl is null. contentHtml
        // is not checked.
        id.getClass();
        title.getClass();
        coverImageUrl.getClass();
        this.id = id;
        this.title = title;
        this.coverImageUrl = coverImageUrl;
        this.contentHtml = contentHtml;
        this.createdAt = createdAt;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof NotificationDetailItem) {
            NotificationDetailItem notificationDetailItem = (NotificationDetailItem) obj;
            // contentHtml is compared through its own equals rather than Intrinsics.areEqual, so
            // equality dereferences it directly.
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.id, notificationDetailItem.id) && kotlin.jvm.internal.Intrinsics.areEqual(this.title, notificationDetailItem.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.coverImageUrl, notificationDetailItem.coverImageUrl) && this.contentHtml.equals(notificationDetailItem.contentHtml) && this.createdAt == notificationDetailItem.createdAt) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds id, title, coverImageUrl and contentHtml in that order through combineHash with
        // multiplier 31, then adds the createdAt hash. It uses the same fields as equals, so equal
        // items hash alike.
        return Long.hashCode(this.createdAt) + HashUtil.combine(this.contentHtml, HashUtil.combine(this.coverImageUrl, HashUtil.combine(this.title, this.id.hashCode() * 31, 31), 31), 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder open = MessageBuilder.open("NotificationDetailItem(id=", this.id, ", title=", this.title, ", coverImageUrl=");
        MessageBuilder.add(open, this.coverImageUrl, ", contentHtml=", this.contentHtml, ", createdAt=");
        // Produces text such as NotificationDetailItem(id=…, title=…, coverImageUrl=…,
        // contentHtml=…, createdAt=…).
        return ToStringUtil.finish(open, this.createdAt, ")");
    }
}
