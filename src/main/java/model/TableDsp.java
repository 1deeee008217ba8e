/*
 * Holds one table-list row: an index, a table name, a line count and a display flag, each as a
 * JavaFX string property. Setters turn null into "" for nof and displayf but into "0" for tablef
 * and linesf, so a null table name reads back as "0".
 */
package model;

import javafx.beans.property.SimpleStringProperty;

public class TableDsp  {
    
    private final SimpleStringProperty nof;				// index No.
    private final SimpleStringProperty tablef;			// テーブルの名前
    private final SimpleStringProperty linesf;			// テーブルの件数
    private final SimpleStringProperty displayf;		// 表示フラグ
    
    // コンストラクタ

        public TableDsp() {

            this.nof         	= new SimpleStringProperty();
            this.tablef    	= new SimpleStringProperty();
            this.linesf     = new SimpleStringProperty();
            this.displayf   = new SimpleStringProperty();

        }
        
    //ゲッター
    
        public String getNof() {
            return nof.get();
        }
        public String getTablef() {
            return tablef.get();
        }
        public String getLinesf() {
            return linesf.get();
        }
        public String getDisplayf() {
            return displayf.get();
        }
        
    //　セッター
    
        public void setNof(String nof) {
            if (nof == null) {
                nof = "";
            }
            this.nof.set(nof);
        }
        public void setTablef(String tablef) {
            if (tablef == null) {
                // tablef takes "0" on null, the same default as the count field linesf.
                tablef = "0";
            }
            this.tablef.set(tablef);
        }
        public void setLinesf(String linesf) {
            if (linesf == null) {
                linesf = "0";
            }
            this.linesf.set(linesf);
        }
        public void setDisplayf(String displayf) {
            if (displayf == null) {
                displayf = "";
            }
            this.displayf.set(displayf);
        }
}
