package com.ch999.jiujibase.data;

/**
 * The lottery a share takes part in; prompt is the text shown after sharing.
 */
public class LotteryInfoEntity {
    private String prompt;

    public String getPrompt() {
        return prompt;
    }
}
