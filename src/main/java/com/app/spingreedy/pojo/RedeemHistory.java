/*
 * A Gson model of a redeem-history reply. It holds a data list of payout requests, each with an
 * amount, number, method, status and a creation date taken from the created_date key. Every value
 * stays a string, and the fields are exposed only through getters.
 */
package com.app.spingreedy.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedeemHistory {

    private List<DataMyNetworkGson> data;

    public List<DataMyNetworkGson> getData() {
        return data;
    }

    public static class DataMyNetworkGson {
        private String amount;
        private String number;
        private String method;
        private String status;
        @SerializedName("created_date")
        private String createdDate;

        public String getAmount() {
            return amount;
        }

        public String getNumber() {
            return number;
        }

        public String getMethod() {
            return method;
        }

        public String getStatus() {
            return status;
        }

        public String getCreatedDate() {
            return createdDate;
        }
    }
}
