package com.soltabex.share;

/** Authorization data of a third-party platform, supplied by the host app. */
public interface IAuthInfo {
}
