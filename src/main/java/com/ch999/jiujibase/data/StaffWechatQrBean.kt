package com.ch999.jiujibase.data

/**
 * The WeChat QR code of a staff member.
 */
class StaffWechatQrBean
