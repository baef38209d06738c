package com.ch999.im.imui.model

/** The chat page's welcome configuration, kept as the server sends it. */
class IMWelcomeInfoBean
