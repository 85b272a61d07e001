/*
 * Result wrapper whose payload type is the nested Date class, which holds one credit line string
 * that Gson maps from the JSON key creditLine.
 */
package com.jalvotra.moneymgr.mode.remote.result;

import com.google.gson.annotations.SerializedName;

import unnamed.BaseResult;

public class CreditInformation extends BaseResult<CreditInformation.Date> {
    public class Date {
        @SerializedName("creditLine")
        public String creditLine;
        /**
         * Produces Date{creditLine='value'} for logging; a null credit line prints as null.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Date{");
            sb.append("creditLine='").append(creditLine).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
