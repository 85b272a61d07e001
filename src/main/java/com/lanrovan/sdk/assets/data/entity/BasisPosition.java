package com.lanrovan.sdk.assets.data.entity;

/**
 * The common part of a manual position (type, name, short type name, money in cents); the same
 * fields as the protocol's BasisPosition, which it extends.
 */
public class BasisPosition extends com.lanrovan.csw.protocols.vo.BasisPosition {
}
