/*
 * Response that reads its whole JSON body as a map from string keys to lists of FundTransaction.
 */
package com.lanrovan.sdk.assets.data.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;
import org.msgpack.annotation.Message;

import unnamed.BaseModel;

@Message
public class GetFundTransactionsResponse extends BaseModel {
    public Map<String, ArrayList<FundTransaction>> mapFundTransactions;

    @Override
    public BaseModel fromJson(JSONObject jsonObject) {
        // Gson reparses the object's string form with a TypeToken so the generic map and list
        // types survive erasure. The method returns this.
        Gson gson = new Gson();
        mapFundTransactions = gson.fromJson(jsonObject.toString(),
                new TypeToken<Map<String, ArrayList<FundTransaction>>>() {
                }.getType());
        return this;
    }
}
