package truck.tnanuri.fdtruck.objects;

/**
 * One entry of a code list: {"code":str,"codeName":str}. checked is kept with the lists saved in
 * SP.
 */
public class CodeVo {
    public String code;
    public String codeName;
    private boolean checked;

    public CodeVo() {
    }

    public CodeVo(String code, String codeName, boolean checked) {
        this.code = code;
        this.codeName = codeName;
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
