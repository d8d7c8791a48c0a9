package truck.tnanuri.fdtruck.objects;

/**
 * Common reply of the server: {"result":bool,"msg":str}. Replies with more data extend it.
 */
public class ResultVo {
    public boolean result;
    public String msg;

    public ResultVo() {
    }
}
