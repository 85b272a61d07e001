/*
 * Contract for positions that can summarise themselves as a BasisPosition.
 */
package com.lanrovan.sdk.assets.data.entity;

public interface IPosition {
    public BasisPosition getBasis();
}
