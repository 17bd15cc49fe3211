/* The navigation banner list; BannerItem is one banner: its image URL and title. */
package com.at.arknet.nav.adapter;

public final class BannerAdapter {
    private BannerAdapter() {
    }

    public static final class BannerItem {
        private final String imageUrl;
        private final String title;

        public BannerItem(String imageUrl, String title) {
            this.imageUrl = imageUrl;
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }
    }
}
