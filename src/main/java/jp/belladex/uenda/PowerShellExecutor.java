package jp.belladex.uenda;

/*
 * SceneInstallController が生成するだけのクラス（呼ばれるメンバーは無い）
 */
public class PowerShellExecutor {
}
