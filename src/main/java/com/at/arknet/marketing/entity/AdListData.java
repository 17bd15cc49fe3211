/* The ads of one placement, as the API sends them. */
package com.at.arknet.marketing.entity;

import java.util.List;

public final class AdListData {
    public List<AdDto> ads;
}
