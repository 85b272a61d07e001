package com.lanrovan.sdk.assets.data.entity;

import org.msgpack.annotation.Message;

/**
 * Asset distribution part of MyAssetSummary. No screen reads its contents (the pie chart works
 * from its own view data), so no fields are decoded; values the server sends are skipped.
 */
@Message
public class AssetsDistribution {
}
