/*
 * Holds one row as twelve JavaFX string properties with get/set accessors. Each property starts
 * with a null value, so a getter returns null until its setter runs. Most setters swap a null
 * argument for "0" or "", so fields set through them never hold null.
 */
package model;

import javafx.beans.property.SimpleStringProperty;

/*
 * 必ずpublicクラスでなければならない。
 * 
 */
public class Chages {
	
    
	private final SimpleStringProperty no;	// project No.
	private final SimpleStringProperty storedf;				// 現場
	private final SimpleStringProperty seridf;				// 業務番号
	/**
	 * This property is public, unlike the others, so callers can listen to it or bind it directly.
	 */
	public final SimpleStringProperty datef;			// 支出日
	private final SimpleStringProperty itemf;				// 勘定
	private final SimpleStringProperty breakdownf;			// 明細
	private final SimpleStringProperty paymentf;	            // 受取額
    private final SimpleStringProperty depositf;	            // 支払い額
    private final SimpleStringProperty balancef;			    // 残額
	private final SimpleStringProperty acoincidencef;		// AC突き合わせ
	private final SimpleStringProperty orderingf;		// orderingf
	private final SimpleStringProperty childidf;			// childidf

	// コンストラクタ
	
	public Chages() {

		this.no         		= new SimpleStringProperty();
		this.storedf      		= new SimpleStringProperty();
		this.seridf 			= new SimpleStringProperty();
		this.datef      		= new SimpleStringProperty();
		this.itemf      		= new SimpleStringProperty();
		this.breakdownf 		= new SimpleStringProperty();
		this.paymentf  		= new SimpleStringProperty();
		this.depositf  		= new SimpleStringProperty();
		this.balancef  		= new SimpleStringProperty();
		this.acoincidencef	= new SimpleStringProperty();
		this.orderingf		= new SimpleStringProperty();
		this.childidf			= new SimpleStringProperty();
		
	}
	
	// ゲッター
	public String getNo() {
		return no.get();
    }
	public String getStoredf() {
		return storedf.get();
    }
	public String getSeridf() {
		return seridf.get();
    }
	public String getDatef() {
		return datef.get();
    }
	public String getItemf() {
		return itemf.get();
	}
	public String getBreakdownf() {
		return breakdownf.get();
	}
	public String getPaymentf() {
		return paymentf.get();
	}
	public String getDepositf() {
		return depositf.get();
	}
	public String getBalancef() {
		return balancef.get();
	}
	public String getAcoincidencef() {
		return acoincidencef.get();
	}
	public String getOrderingf() {
		return orderingf.get();
	}
	public String getChildidf() {
		return childidf.get();
	}

	// セッター
	
	public void setNo(String no) {
		if (no == null) {
            // Number-like fields fall back to "0" on null, while text fields such as storedf and
            // datef fall back to "".
            no = "0";
		}
		this.no.set(no);
	}
	public void setStoredf(String storedf) {
		if (storedf == null) {
            storedf = "";
		}
		this.storedf.set(storedf);
	}
	public void setSeridf(String seridf) {
		if (seridf == null) {
            seridf = "0";
		}
		this.seridf.set(seridf);
	}
	public void setDatef(String datef) {
		if (datef == null) {
            datef = "";
		}
		this.datef.set(datef);
	}
	public void setItemf(String itemf) {
		// There is no null guard here: itemf and breakdownf are the only fields whose setters can
		// store null.
		this.itemf.set(itemf);
	}
	public void setBreakdownf(String breakdownf) {
		this.breakdownf.set(breakdownf);
	}
	public void setPaymentf(String paymentf) {
		if (paymentf == null) {
            paymentf = "0";
		}
		this.paymentf.set(paymentf);
	}
	public void setDepositf(String depositf) {
		if (depositf == null) {
            depositf = "0";
		}
		this.depositf.set(depositf);
	}
	public void setBalancef(String balancef) {
		if (balancef == null) {
            balancef = "0";
		}
		this.balancef.set(balancef);
	}
    public void setAcoincidencef(String acoincidencef) {
		if (acoincidencef == null) {
			// acoincidencef, orderingf and childidf also fall back to "0".
			acoincidencef = "0";
		}
		this.acoincidencef.set(acoincidencef);
	}
    public void setOrderingf(String orderingf) {
		if (orderingf == null) {
			orderingf = "0";
		}
		this.orderingf.set(orderingf);
	}
    public void setChildidf(String childidf) {
		if (childidf == null) {
			childidf = "0";
		}
		this.childidf.set(childidf);
	}
}
