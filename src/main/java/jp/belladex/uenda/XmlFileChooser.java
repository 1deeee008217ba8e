/*
 * Shows a JavaFX multi-select open dialog filtered to *.xml and returns the chosen files, or null
 * when the user cancels. The constructor sets the static fileSeparator from PBank.is_strOSwin, so
 * all instances share the value from the latest construction.
 */
package jp.belladex.uenda;

import gl.PBank;

import java.io.File;
import java.util.List;

import javafx.stage.FileChooser;

/**
 * Chooses xml files
 *
 */
public class XmlFileChooser {
    public XmlFileChooser() { 
        if (PBank.is_strOSwin) {
           fileSeparator = "\\";
        }else{
           fileSeparator = "/";
        }
    }

    public static boolean alivef = true;    // true on　false off
    public static String fileSeparator = null;

    WinMacFile wmf = new WinMacFile();

    public Msgf1 mf1 = new Msgf1();

    PlayWav snd = new PlayWav();

    /*
     *  ユーザーにsubdir(空ならホームのDocuments)の下の*.xmlファイルを複数選択させる
     */
    public  List<File> selectFile(String  subdir) {


        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle("Select XML Files");

        String baseDir ="";

        // subdir must not be null. An empty string falls back to userHome, two separators,
        // "Documents" and a trailing separator, because plusUserHome adds one more separator.
        if (!subdir.equals("")) {
            baseDir = subdir;
        }else{
            baseDir = wmf.plusUserHome(fileSeparator + "Documents" + fileSeparator);
        }
        fileChooser.setInitialDirectory(new File (baseDir));

        fileChooser.getExtensionFilters().add(
            new FileChooser.ExtensionFilter("XML ", "*.xml"));

        // No owner window is passed, so the dialog is not tied to any stage.
        List <File> selectedFiles = fileChooser.showOpenMultipleDialog(null);
        if (selectedFiles != null) {
            return selectedFiles;
        } else {
            return null;
        }
    }
}
