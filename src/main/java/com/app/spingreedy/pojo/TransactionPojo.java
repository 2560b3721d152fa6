/*
 * A Gson model of a transaction-list reply: a data list of entries with a title, an amount and a
 * date read from the created_date key, all kept as strings.
 */
package com.app.spingreedy.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionPojo {

    private List<DataMyNetworkGson> data;

    public List<DataMyNetworkGson> getData() {
        return data;
    }

    public static class DataMyNetworkGson {
        private String title;
        private String amount;
        @SerializedName("created_date")
        private String createdDate;

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreatedDate() {
            return createdDate;
        }
    }
}
