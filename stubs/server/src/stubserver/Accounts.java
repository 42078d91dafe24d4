/*
 * Account endpoints of the replacement backend (stubs/server, not the real server): SMS codes,
 * register, logins, tokens, passwords (received already md5-hashed), profile, signature, avatar
 * upload, feedback and cancellation. Third-party sign-in is a service that cannot be reached here.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

final class Accounts {

    private Accounts() {
    }

    static JSONObject result(String key, Object result, String msgKey, String message) {
        JSONObject o = new JSONObject(true);
        o.put(key, result);
        o.put(msgKey, message);
        return o;
    }

    /** UserBean's data: {result, message, userInfo}. */
    static JSONObject userResult(Store st, int result, String message, Store.User u, String token) {
        JSONObject o = result("result", result, "message", message);
        o.put("userInfo", u == null ? null : st.info(u, token));
        return o;
    }

    static String phone(StubServer.Req r) {
        String phone = r.str("Phone");
        if (!phone.matches("1\\d{10}")) throw new StubServer.Fail(400, "bad parameter Phone");
        return phone;
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.routes.put("/SendsSms", r -> {
            st.sendSms(phone(r));
            return result("isSend", true, "msg", "验证码已发送");
        });
        s.routes.put("/GetSmsCode", r -> {
            String why = st.checkSms(phone(r), r.str("Code"));
            return result("result", why == null, "msg", why == null ? "验证成功" : why);
        });
        s.routes.put("/CheckPhone", r -> {
            Store.User u = st.byPhone(phone(r));
            JSONObject o = result("result", u == null ? 0 : 1, "message", u == null ? "手机号未注册" : "手机号已注册");
            o.put("uid", u == null ? 0 : u.id);
            return o;
        });
        s.routes.put("/PhoneRegist", r -> {
            String phone = phone(r);
            String why = st.checkSms(phone, r.str("Code"));
            if (why != null) return userResult(st, 1, why, null, null);
            if (st.byPhone(phone) != null) return userResult(st, 2, "手机号已注册", null, null);
            Store.User u = st.newUser(phone);
            u.pwd = r.opt("Pwd", null);
            st.users.put(u.id, u);
            return userResult(st, 0, "注册成功", u, st.login(u));
        });
        s.routes.put("/PwdLogin", r -> {
            Store.User u = st.byPhone(phone(r));
            if (u == null) return userResult(st, 1, "手机号未注册", null, null);
            if (u.pwd == null || !u.pwd.equalsIgnoreCase(r.str("Pwd"))) return userResult(st, 2, "密码错误", null, null);
            return userResult(st, 0, "登录成功", u, st.login(u));
        });
        s.routes.put("/PhoneLogin", r -> {
            String phone = phone(r);
            String why = st.checkSms(phone, r.str("Code"));
            if (why != null) return userResult(st, 1, why, null, null);
            Store.User u = st.byPhone(phone);
            if (u == null) return userResult(st, 2, "手机号未注册", null, null);
            return userResult(st, 0, "登录成功", u, st.login(u));
        });
        s.routes.put("/ChangePwd", r -> {
            String phone = phone(r);
            String pwd = r.str("Pwd");
            String why = st.checkSms(phone, r.str("Code"));
            if (why != null) return result("result", 1, "message", why);
            Store.User u = st.byPhone(phone);
            if (u == null) return result("result", 2, "message", "手机号未注册");
            u.pwd = pwd;
            return result("result", 0, "message", "密码已修改");
        });
        s.routes.put("/ChangeOldPwd", r -> {
            Store.User u = st.need(r, null);
            String pwd = r.str("Pwd");
            if (u.pwd != null && !u.pwd.equalsIgnoreCase(r.opt("OldPwd", ""))) return result("result", 1, "message", "原密码错误");
            u.pwd = pwd;
            return result("result", 0, "message", "密码已修改");
        });
        s.routes.put("/CheckPwd", r -> {
            Store.User u = st.need(r, null);
            boolean ok = u.pwd != null && u.pwd.equalsIgnoreCase(r.str("Pwd"));
            return result("result", ok, "message", ok ? "密码正确" : "密码错误");
        });
        s.routes.put("/BindPhone", r -> {
            Store.User u = st.need(r, null);
            String phone = phone(r);
            String why = st.checkSms(phone, r.str("Code"));
            if (why != null) return userResult(st, 1, why, null, null);
            Store.User owner = st.byPhone(phone);
            if (owner != null && owner != u) return userResult(st, 2, "手机号已被其他账号绑定", null, null);
            u.phone = phone;
            return userResult(st, 0, "绑定成功", u, r.opt("Token", null));
        });
        s.routes.put("/ChangeUserInfo", r -> {
            Store.User u = st.need(r, null);
            if (r.has("Sex")) u.sex = r.num("Sex");
            if (r.has("NickName")) u.nickName = r.str("NickName");
            if (r.has("BirthPlace")) u.birthPlace = r.str("BirthPlace");
            if (r.has("LivePlace")) u.livePlace = r.str("LivePlace");
            if (r.has("BirthLongi")) u.birthLongi = r.str("BirthLongi");
            if (r.has("BirthLati")) u.birthLati = r.str("BirthLati");
            if (r.has("LiveLongi")) u.liveLongi = r.str("LiveLongi");
            if (r.has("LiveLati")) u.liveLati = r.str("LiveLati");
            if (r.has("BirthDay")) {
                st.setBirthDay(u, r.str("BirthDay"));
            } else if (u.birthDay != null) {
                int sign = u.signs;
                st.setBirthDay(u, u.birthDay);
                u.signs = sign;
            }
            if (r.has("Signs")) {
                u.signs = r.num("Signs");
                if (u.signs < 1 || u.signs > 12) throw new StubServer.Fail(400, "bad parameter Signs");
            }
            if (r.has("Np")) u.np = Boolean.parseBoolean(r.str("Np")) || r.str("Np").equals("1");
            if (r.has("NotifyBar")) u.notifyBar = r.num("NotifyBar");
            if (r.has("PushBookType")) u.pushBookType = r.num("PushBookType");
            return result("result", 0, "message", "修改成功");
        });
        s.routes.put("/UpdateSignature", r -> {
            Store.User u = st.need(r, 0);
            String text = r.opt("Content", "");
            if (text.codePointCount(0, text.length()) > 20) return 0;
            u.signature = text;
            return 1;
        });
        s.routes.put("/UploadHead", r -> {
            Store.User u = st.need(r, null);
            if (r.files.isEmpty()) throw new StubServer.Fail(400, "missing file");
            String name = u.id + "_" + st.next() + (st.imageType(r.files.get(0)).endsWith("png") ? ".png" : ".jpg");
            st.uploads.put(name, r.files.get(0));
            u.headImg = st.base + "/upload/" + name;
            return u.headImg;
        });
        s.routes.put("/GetUsersInfo", r -> st.info(st.target(r, "Uid"), null));
        s.routes.put("/Cancellation", r -> {
            Store.User u = st.need(r, null);
            if (u.pwd == null || !u.pwd.equalsIgnoreCase(r.opt("Pwd", ""))) return userResult(st, 1, "密码错误", null, null);
            JSONObject done = userResult(st, 0, "账号已注销", u, null);
            st.remove(u.id);
            return done;
        });
        s.routes.put("/Feedback", r -> {
            String text = r.opt("Content", "");
            if (text.isEmpty()) return result("result", false, "msg", "反馈内容不能为空");
            JSONObject f = result("content", text, "phone", r.opt("Phone", ""));
            f.put("uid", r.opt("Uid", "0"));
            f.put("date", Store.now());
            st.feedback.add(f);
            return result("result", true, "msg", "感谢你的反馈");
        });
        s.routes.put("/DisableToken", r -> st.tokens.remove(r.str("Token")) != null ? "1" : "0");
        StubServer.Route unreachable = r -> {
            throw new StubServer.Fail(503, "第三方登录服务无法连接");
        };
        s.routes.put("/OpenLogin", unreachable);
        s.routes.put("/bindwx", unreachable);
    }
}
