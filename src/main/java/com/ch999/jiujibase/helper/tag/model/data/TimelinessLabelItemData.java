package com.ch999.jiujibase.helper.tag.model.data;

import com.ch999.jiujibase.data.HintTag;

/**
 * The hint tag of one product, keyed by ppid (new goods) or salfGoodId (second-hand goods).
 */
public class TimelinessLabelItemData {
    private String ppid;
    private String salfGoodId;
    private HintTag hintTag;

    public String getPpid() {
        return ppid;
    }

    public String getSalfGoodId() {
        return salfGoodId;
    }

    public HintTag getHintTag() {
        return hintTag;
    }
}
