/*
 * Builds and strips file paths and "file:/" URLs rooted at PBank.userHome or PBank.myplace,
 * choosing "\\" or "/" from the static flag PBank.is_strOSwin. getUserhome sets that flag from the
 * os.name property, and every other method here only reads it, so its value at call time decides
 * the separator. The plus* methods prepend a root, the pull* methods remove one, and the get*
 * helpers split a name at its last separator or dot.
 */
package jp.belladex.uenda;

import gl.PBank;

import java.io.UnsupportedEncodingException;

public class WinMacFile {

    private final String fHead = "file:/";
    public String fileSeparator = null;

    /**
     * These are region codes for UtfFromSjis; only MAC changes its result.
     */
    private final Integer JP = 0;
    private final Integer ENG = 1;
    private final Integer MAC = 2;

    public static boolean alivef = true;    // アラームの表示 true on　false off
    public static Msgf1 mf1 = new Msgf1();
    PBank pbank = new PBank();

    /**
     * Returns myplace, a separator and codeL.myExtL when the last path segment of mname contains a
     * dot, and null otherwise; mname only gates the result. On a "/" system, "dir/a.xml", "K",
     * "csv" give myplace/K.csv.
     */
    public String getLocalFile(String mname, String codeL, String myExtL) {

        String wnakedname = getnakedFile(mname);

        String nakedname = null;
        if (wnakedname != null) {
            nakedname = wnakedname;

            String fileL = null;
            int ii = nakedname.lastIndexOf(".");
            if (ii >= 0) {
                String localFile = codeL + "." + myExtL;
                // plusUserHomedir roots the path at PBank.myplace, not at userHome.
                fileL = plusUserHomedir(localFile);
            }
            return fileL;
        } else {
            return null;
        }
    }
    //  mnameに拡張子があるとき、公開ディレクトリ配下のcodeL.myExtLのパスを返す
    public String getLocalPublicFile(String mname, String codeL, String myExtL) {

        String wnakedname = getnakedFile(mname);

        String nakedname = null;
        if (wnakedname != null) {
            nakedname = wnakedname;

            String fileL = null;
            int ii = nakedname.lastIndexOf(".");
            if (ii >= 0) {
                String localFile = codeL + "." + myExtL;
                // Builds the same path as getLocalFile, but also prints it through Msgf1.print,
                // gated by alivef.
                fileL = plusPublicHomedir(localFile);
                System.out.println(Msgf1.print(alivef,String.format(" [%s]: %s%s", mname, "fileL=", fileL)));
            }
            return fileL;
        } else {
            return null;
        }
    }

    public String plusUrlHome(String ordinaryFile){

        String fileSeparator = null;
        if (PBank.is_strOSwin) {
           fileSeparator = "\\";
        }else{
           fileSeparator = "/";
        }

        String wstr = ordinaryFile;
        wstr = fHead + PBank.userHome + fileSeparator + wstr;
        if (PBank.is_strOSwin){
           wstr = wstr.replace("\\",fileSeparator);
        }

        return wstr.replace(" ","%20");
    }
    public String plusUrlHomedir(String ordinaryFile){

        String fileSeparator = null;
        if (PBank.is_strOSwin) {
           fileSeparator = "\\";
        }else{
           fileSeparator = "/";
        }

        String wstr = ordinaryFile;
        // Collapsing "//" before the cut means only the text after the last separator survives, so
        // any directory part of the input is discarded.
        wstr = wstr.replace("//",fileSeparator);
        wstr = wstr.substring(wstr.lastIndexOf(fileSeparator)+1);
        String userHomeurl="";
        userHomeurl = PBank.myplace;

        wstr = fHead + userHomeurl + fileSeparator + wstr;
        wstr = wstr.replace("//",fileSeparator);

        return wstr.replace(" ","%20");

    }

    public String plusUrl(String ordinaryFile){

        String wstr = ordinaryFile;
        wstr = fHead  + wstr;

        return wstr.replace(" ","%20");
    }
    public String plusUserDesktop(String ordinaryFile){

        String wstr = ordinaryFile;
        // Always uses "/" and a "Desktop" folder, whatever is_strOSwin says.
        wstr = PBank.userHome + "/Desktop/"  + wstr;

        return wstr;
    }
    public String plusUserHome(String ordinaryFile){

        String fileSeparator = null;
        if (PBank.is_strOSwin) {
           fileSeparator = "\\";
        }else{
           fileSeparator = "/";
        }

        String wstr = ordinaryFile;
        wstr = PBank.userHome + fileSeparator + wstr;

        return wstr;
    }
    public String plusPublicHome(String ordinaryFile){

        String fileSeparator = null;
        if (PBank.is_strOSwin) {
           fileSeparator = "\\";
        }else{
           fileSeparator = "/";
        }

        String wstr = ordinaryFile;
        // Gives the same result as plusUserHomedir and plusPublicHomedir: myplace, the separator,
        // then the argument.
        wstr = PBank.myplace + fileSeparator + wstr;

        return wstr;
    }
    public String plusUserHomedir(String ordinaryDir){

        String fileSeparator = null;
        if (PBank.is_strOSwin) {
           fileSeparator = "\\";
        }else{
           fileSeparator = "/";
        }

        String wstr = ordinaryDir;
        wstr = PBank.myplace + fileSeparator + wstr;

        return wstr;
    }
    public String plusPublicHomedir(String ordinaryDir){

        String fileSeparator = null;
        if (PBank.is_strOSwin) {
           fileSeparator = "\\";
        }else{
           fileSeparator = "/";
        }

        String wstr = ordinaryDir;
        wstr = PBank.myplace + fileSeparator + wstr;

        return wstr;
    }
    public String pullUrl(String Removingsong){

        String wstr = Removingsong.replace("%20", " ");

        // The prefix is removed only when the string starts with "file:/" and is longer than it;
        // any other input returns with just "%20" decoded.
        if (wstr.length() > fHead.length() && wstr.substring(0,fHead.length()).equals(fHead)) {
            if (wstr.indexOf("//") < 0){
                wstr = wstr.substring(fHead.length()-1);
            }else{
                wstr = wstr.substring(fHead.length());
            }
        }


        return wstr;

    }
    public String pulluserHome(String Removingsong){

        String wstr = Removingsong.replace("%20", " ");

        // The userHome test runs first, so a myplace path that contains userHome takes this
        // branch. The cut goes by length, which assumes the root sits at the start, and the +1
        // also drops the separator after it. Strings no longer than the prefix come back
        // unchanged.
        if ( wstr.indexOf(PBank.userHome)>-1) {
           if ( wstr.indexOf(fHead)>-1) {
              if (wstr.length() > (fHead + PBank.userHome).length()) {
                 wstr = wstr.substring((fHead + PBank.userHome).length()+1);
               }
           }else{
               if (wstr.length() > PBank.userHome.length()) {
                  wstr = wstr.substring(PBank.userHome.length()+1);
              }
           }
         }else{
           if ( wstr.indexOf(fHead)>-1) {
               if (wstr.length() > (fHead + PBank.myplace).length()) {
                   wstr = wstr.substring((fHead + PBank.myplace).length()+1);
               }
           }else{
               if (wstr.length() > PBank.myplace.length()) {
                  wstr = wstr.substring(PBank.myplace.length()+1);
              }
           }
        }

        return wstr;

    }
    public String pullUrlHome(String Removingsong){

        String wstr = Removingsong.replace("%20", " ");
        String uH = "";
        if (wstr.length() > fHead.length() && wstr.substring(0,fHead.length()).equals(fHead)) {
            wstr = wstr.substring(fHead.length());
        }
        // myplace is tested before userHome, the reverse of the order in pulluserHome.
        if ( wstr.indexOf(PBank.myplace)>-1) {
           uH = PBank.myplace;
        } else{
           uH = PBank.userHome;
        }
        // The root must sit at position 0, and one more character is removed for the separator.
        if (wstr.length() > uH.length() && wstr.substring(0,uH.length()).equals(uH)) {
           wstr = wstr.substring(uH.length()+1);
        }

        return wstr;

    }
    public String getnakedFile(String name) {

        String fileSeparator = null;
        if (PBank.is_strOSwin) {
           fileSeparator = "\\";
        }else{
           fileSeparator = "/";
        }

        // With no separator, lastIndexOf gives -1, so the whole name is returned.
        String nakedname = name.substring((name.lastIndexOf(fileSeparator) + 1));
        return nakedname;
    }

    public String getleadingdirName(String name) {

        // Returns everything before the last dot; a name with no dot makes substring throw
        // StringIndexOutOfBoundsException.
        String leadingdirName = name.substring(0, name.lastIndexOf("."));
        return leadingdirName;
    }

    public String getExtName(String name) {

        // With no dot, the whole name comes back.
        String extName = name.substring((name.lastIndexOf(".") + 1));
        return extName;
    }

    public String getMyDir() {

        String myDirectory = "";

        myDirectory = PBank.myplace;

        return myDirectory;
    }
    public String getUserhome(){

        String stros = System.getProperty("os.name").toLowerCase();
        // 文字列にwindowsが含まれるとき
        if (stros.indexOf("windows") >= 0) {
            // Sets the shared flag that the other methods and XmlFileChooser read, then the
            // instance fileSeparator below.
            PBank.is_strOSwin = true;
        }else{
            PBank.is_strOSwin = false;
        }
        if (PBank.is_strOSwin) {
           fileSeparator = "\\";
        }else{
           fileSeparator = "/";
        }

        String myDirectory="";

        // The result ends with the separator.
        myDirectory = PBank.userHome + fileSeparator;

        return myDirectory;

    }
    public String getUserhomedir(){

        String myDirectory="";

        myDirectory = PBank.myplace;

        System.out.println(Msgf1.print(alivef,String.format(" %s%s", "myDirectory=",myDirectory)));

        return myDirectory;

    }

    public String UtfFromSjis(String strWork,int intregion) {

        String utf_str = null;

        try {
            // Encodes to Shift_JIS and, for MAC only, decodes back, so characters Shift_JIS cannot
            // hold are replaced; other regions get the input unchanged. An
            // UnsupportedEncodingException is printed and null is returned.
            byte[] sjis_str = strWork.getBytes("SJIS");
            if (intregion == MAC) {
                utf_str = new String(sjis_str, "SJIS");
            } else {
                utf_str = strWork;
            }
        } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
        }

        return utf_str;
    }

}
