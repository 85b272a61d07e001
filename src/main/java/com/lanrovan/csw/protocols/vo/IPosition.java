package com.lanrovan.csw.protocols.vo;

/**
 * 持仓：各类持仓共有的基本信息
 */
public interface IPosition {
    /**
     * Returns the shared position data, null if it was not sent.
     */
    BasisPosition getBasis();
}
