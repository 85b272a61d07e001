package com.lanrovan.sdk.assets.data.entity;

import unnamed.BaseModel;

/**
 * 返回结果, 是否更新成功数据
 *
 */
public class ResultModel extends BaseModel {

    /** 网络访问状态码 */
    public int code;
    /** 返回是否更新成功数据 */
    public boolean data;
}
