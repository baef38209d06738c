package com.ch999.product.data

/**
 * Why a product was selected, with the votes on it.
 */
class ProSelectReasonBean {
    /** The votes for and against. */
    class VoteStatistics
}
