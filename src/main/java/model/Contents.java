/*
 * Holds one row as twenty JavaFX string properties plus an ImageView, reached through plain
 * getters and setters. The string properties start null. Most setters replace a null argument with
 * "0" for amount, flag and id fields or with "" for text fields, so values set through them are
 * never null. datef, paymentf and depositf are public, so callers can bind to them or listen to
 * them directly.
 */
package model;

import javafx.beans.property.SimpleStringProperty;
import javafx.scene.image.ImageView;

/*
 * 必ずpublicクラスでなければならない。
 *
 */
public class Contents {


	private final SimpleStringProperty no;	// index No.
	private final SimpleStringProperty storedf;				// 現場
	private final SimpleStringProperty seridf;				// 業務番号
	private final SimpleStringProperty confirmf;			// 確定フラグ
	/**
	 * This property is public, as are paymentf and depositf, so callers can reach the property
	 * object without a getter.
	 */
	public final SimpleStringProperty datef;			// 支出日
	/**
	 * This is the only field that is not a property, and it is not final, so setImagef replaces
	 * the whole ImageView object.
	 */
	private ImageView imagef;                    // イメージ
	private final SimpleStringProperty itemf;				// 勘定
	private final SimpleStringProperty breakdownf;			// 明細
	private final SimpleStringProperty namef;				// 科目名
	public final SimpleStringProperty paymentf;	                // 受取額
	private final SimpleStringProperty byf;				    // 受取先
	private final SimpleStringProperty accountf;		            // account
	private final SimpleStringProperty numberf;				// 支払い手段/伝票番号/
	private final SimpleStringProperty sellerf;				// 取引先
	private final SimpleStringProperty remarkf;				// 摘要
	public final SimpleStringProperty depositf;	            // 支払い額
	private final SimpleStringProperty balancef;			    // 現場残額
	private final SimpleStringProperty accountbalancef;     // account残額
	private final SimpleStringProperty creditbalancef;		// カード残額
	private final SimpleStringProperty orderingf;		// orderingf
	private final SimpleStringProperty childidf;			// childidf

	// コンストラクタ

	public Contents() {

		this.no         			= new SimpleStringProperty();
		this.storedf      			= new SimpleStringProperty();
		this.seridf 				= new SimpleStringProperty();
		this.confirmf 				= new SimpleStringProperty();
		this.datef      			= new SimpleStringProperty();
		// Starts as an empty ImageView rather than null, so getImagef returns a usable node before
		// any image is set.
		this.imagef						= new ImageView();
		this.itemf      			= new SimpleStringProperty();
		this.breakdownf 			= new SimpleStringProperty();
		this.namef 						= new SimpleStringProperty();
		this.paymentf  				= new SimpleStringProperty();
		this.byf  						= new SimpleStringProperty();
		this.accountf 		 		= new SimpleStringProperty();
		this.numberf 		        = new SimpleStringProperty();
		this.sellerf  				= new SimpleStringProperty();
		this.remarkf  				= new SimpleStringProperty();
		this.depositf  				= new SimpleStringProperty();
		this.balancef  				= new SimpleStringProperty();
		this.accountbalancef	= new SimpleStringProperty();
		this.creditbalancef		= new SimpleStringProperty();
		this.orderingf					= new SimpleStringProperty();
		this.childidf						= new SimpleStringProperty();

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
	public String getConfirmf() {
		return confirmf.get();
    }

	public String getDatef() {
		return datef.get();
    }
	public ImageView getImagef() {
		// Returns the stored ImageView itself, so changes made through it affect this row.
		return imagef;
    }

	public String getItemf() {
		return itemf.get();
	}
	public String getBreakdownf() {
		return breakdownf.get();
	}
	public String getNamef() {
		return namef.get();
	}
	public String getPaymentf() {
		return paymentf.get();
	}
	public String getByf() {
		return byf.get();
	}
	public String getAccountf() {
		return accountf.get();
	}
	public String getNumberf() {
		return numberf.get();
	}
	public String getSellerf() {
		return sellerf.get();
	}
	public String getRemarkf() {
		return remarkf.get();
	}
	public String getDepositf() {
		return depositf.get();
	}
	public String getBalancef() {
		return balancef.get();
	}
	public String getAccountbalancef() {
		return accountbalancef.get();
	}
	public String getCreditbalancef() {
		return creditbalancef.get();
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
	/**
	 * confirmf falls back to "0" on null, like the amount and id fields.
	 */
	public void setConfirmf(String confirmf) {
		if (confirmf == null) {
			confirmf = "0";
		}
		this.confirmf.set(confirmf);
	}
	public void setDatef(String datef) {
		if (datef == null) {
			datef = "";
		}
		this.datef.set(datef);
	}
	public void setImagef(ImageView imageView) {
		// Accepts null, which replaces the empty ImageView set by the constructor.
		this.imagef = imageView;
	}
	/**
	 * itemf and breakdownf are the only setters here without a null guard.
	 */
	public void setItemf(String itemf) {
		this.itemf.set(itemf);
	}
	public void setBreakdownf(String breakdownf) {
		this.breakdownf.set(breakdownf);
	}

	public void setNamef(String namef) {
		if (namef == null) {
			namef = "";
		}
	    this.namef.set(namef);
	}
	public void setPaymentf(String paymentf) {
		if (paymentf == null) {
			paymentf = "0";
		}
		this.paymentf.set(paymentf);
	}
	public void setByf(String byf) {
		if (byf == null) {
			byf = "";
		}
		this.byf.set(byf);
	}
	public void setAccountf(String accountf) {
		// accountf falls back to "0", while the nearby byf and numberf fall back to "".
		if (accountf == null) {
			accountf = "0";
		}
		this.accountf.set(accountf);
	}
	/**
	 * The parameter is named payf, but it fills numberf.
	 */
	public void setNumberf(String payf) {
		if (payf == null) {
			payf = "";
		}
		this.numberf.set(payf);
	}
	public void setSellerf(String sellerf) {
		if (sellerf == null) {
			sellerf = "";
		}
		this.sellerf.set(sellerf);
	}
	public void setRemarkf(String remarkf) {
		if (remarkf == null) {
			remarkf = "";
		}
		this.remarkf.set(remarkf);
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
	public void setAccountbalancef(String accountbalancef) {
		if (accountbalancef == null) {
			accountbalancef = "0";
		}
		this.accountbalancef.set(accountbalancef);
	}
	public void setCreditbalancef(String creditbalancef) {
		// All three balance fields, balancef, accountbalancef and creditbalancef, fall back to
		// "0".
		if (creditbalancef == null) {
			creditbalancef = "0";
		}
		this.creditbalancef.set(creditbalancef);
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
