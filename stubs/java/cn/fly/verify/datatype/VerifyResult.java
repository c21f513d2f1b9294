// Stand-in for MobTech one-click login's VerifyResult (cn.fly.verify.datatype): the carrier's tokens that
// the app's server exchanges for the phone number.
package cn.fly.verify.datatype;

public class VerifyResult {

    private final String opToken;
    private final String token;
    private final String operator;

    public VerifyResult(String opToken, String token, String operator) {
        this.opToken = opToken;
        this.token = token;
        this.operator = operator;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getToken() {
        return token;
    }

    public String getOperator() {
        return operator;
    }
}
