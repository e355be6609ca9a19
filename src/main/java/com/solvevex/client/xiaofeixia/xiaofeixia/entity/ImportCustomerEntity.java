package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

/**
 * ImportCustomerRequest reply: code 10000 with how many contacts succeeded, were repeated or failed.
 */
public class ImportCustomerEntity {
    /**
     * 10000 marks a successful import.
     */
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static so Data can be created without an outer instance. It holds the three per-contact
     * outcome counts.
     */
    public static class Data {
        private int successCount;
        private int repeatCount;
        private int failCount;

        public int getSuccessCount() {
            return successCount;
        }

        public int getRepeatCount() {
            return repeatCount;
        }

        public int getFailCount() {
            return failCount;
        }
    }
}
