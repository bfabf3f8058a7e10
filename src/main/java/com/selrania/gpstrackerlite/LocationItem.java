/*
 * Holds one day's row for the location list: the day as text, plus total, sent and unsent values
 * that LocationDataFragment fills as label text followed by the count.
 */
package com.selrania.gpstrackerlite;

public class LocationItem {
	
	
	private String Date;
	private String Total;
    private String Sent;
    private String Notsent;

 
    public String getDate() {
        return Date;
    }
 
    public void setDate(String Date) {
        this.Date = Date;
    }
    
    public String getTotal(){    	
    	return Total;
    }

    public void setTotal(String Total){    	
    	this.Total = Total;
    }

    public String getSent(){
        return Sent;
    }

    public void setSent(String Sent){
        this.Sent = Sent;
    }

    public String getNotsent(){
        return Notsent;
    }

    public void setNotsent(String Notsent){
        this.Notsent = Notsent;
    }

    @Override
    public String toString(){
        return "[ date=" + Date + ", total=" + Total + ", sent=" + Sent + ", notsent=" + Notsent +"]";
    }


}
