/*
 * Carries banners and their last modification time, marked for MessagePack serialization by
 * @Message.
 */
package com.lanrovan.sdk.assets.data.entity

import org.msgpack.annotation.Message

import unnamed.BaseModel

@Message
class BannerResponse : BaseModel() {
    var lastModTime: Long? = null
    var banners: ArrayList<Banner>? = null
}
