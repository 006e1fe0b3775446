/*
 * Wraps a single TsTicketBean of four strings, TF, TB, TL and TX, each read and written through
 * its own getter and setter.
 */
package com.example.basebean.bean;

public class TsBean {

    /**
     * Null until setTsTicket is called, and every string inside a new TsTicketBean likewise starts
     * as null.
     */
    private TsTicketBean tsTicket;

    public TsTicketBean getTsTicket() {
        return tsTicket;
    }

    public void setTsTicket(TsTicketBean tsTicket) {
        this.tsTicket = tsTicket;
    }

    /**
     * The four values are independent; setting one never changes another.
     */
    public static class TsTicketBean {
        private String TF;
        private String TB;
        private String TL;
        private String TX;

        public String getTX() {
            return TX;
        }

        public void setTX(String TX) {
            this.TX = TX;
        }


        public String getTF() {
            return TF;
        }

        public void setTF(String TF) {
            this.TF = TF;
        }

        public String getTB() {
            return TB;
        }

        public void setTB(String TB) {
            this.TB = TB;
        }

        public String getTL() {
            return TL;
        }

        public void setTL(String TL) {
            this.TL = TL;
        }
    }
}
