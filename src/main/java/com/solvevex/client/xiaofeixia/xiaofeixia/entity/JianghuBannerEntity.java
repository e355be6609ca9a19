package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

import java.util.List;

/**
 * JianghuBanner reply: the banners of a channel.
 */
public class JianghuBannerEntity {
    private List<JianghuBannerList> banners;

    public List<JianghuBannerList> getBanners() {
        return banners;
    }
}
