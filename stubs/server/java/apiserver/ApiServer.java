// Stands in for the course platform's API server: the app's form POST methods, the section videos,
// the cover images and the about/feedback pages, over /catalog.json and users kept in memory.
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {

	/** Cells of the home grid (Utils.getHomeCategory); with more categories the last one opens all. */
	private static final int GRID = 8;
	private static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");
	private static final List<String> USER_METHODS = Arrays.asList("userinfo", "collection", "my_collection",
			"kvideo_signup", "user_signup_kvideo", "cancel_signup", "study_result", "course_list");

	private final JSONObject catalog;
	private final Map<String, JSONObject> courses = new LinkedHashMap<>();
	private final Map<String, JSONObject> classes = new HashMap<>();
	private final Map<String, Integer> videos = new HashMap<>();
	private final Map<String, JSONObject> users = new LinkedHashMap<>();
	private final Map<String, JSONObject> tokens = new HashMap<>();
	private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "apiserver");
		t.setDaemon(true);
		return t;
	});
	private final HttpServer server;

	public static ApiServer start(int port) throws IOException {
		return new ApiServer(port);
	}

	public static void main(String[] args) throws Exception {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
		Thread.currentThread().join();
	}

	private ApiServer(int port) throws IOException {
		try (InputStream in = ApiServer.class.getResourceAsStream("/catalog.json")) {
			catalog = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
		}
		for (Object o : catalog.getJSONArray("courses")) {
			JSONObject course = (JSONObject) o;
			courses.put(course.getString("kvideoid"), course);
			for (JSONObject c : list(course, "classes")) {
				classes.put(c.getString("classesid"), c);
				c.put("kvideoid", course.getString("kvideoid"));
			}
			for (JSONObject chapter : list(course, "chapters")) {
				for (JSONObject s : list(chapter, "sections")) {
					videos.put(s.getString("course_id"), s.getInteger("size"));
				}
			}
		}
		for (Object o : catalog.getJSONArray("users")) {
			users.put(((JSONObject) o).getString("username"), (JSONObject) o);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(pool);
		server.start();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring(1);
			JSONObject pages = catalog.getJSONObject("pages");
			if (path.startsWith("video/")) {
				video(ex, path.substring(6).replace(".mp4", ""));
			} else if (path.startsWith("img/")) {
				send(ex, 200, "image/png", PNG, 0, PNG.length);
			} else if (pages.containsKey(path)) {
				byte[] b = pages.getString(path).getBytes(StandardCharsets.UTF_8);
				send(ex, 200, "text/html; charset=utf-8", b, 0, b.length);
			} else {
				String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				Map<String, String> p = form(ex.getRequestURI().getRawQuery());
				p.putAll(form(body));
				JSONObject answer;
				synchronized (this) {
					answer = api(path, p);
				}
				byte[] b = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect)
						.getBytes(StandardCharsets.UTF_8);
				send(ex, 200, "application/json; charset=utf-8", b, 0, b.length);
			}
		} finally {
			ex.close();
		}
	}

	/** The section's file: deterministic bytes of the catalog size; "Range: bytes=N-" resumes. */
	private void video(HttpExchange ex, String id) throws IOException {
		Integer size = videos.get(id);
		if (size == null) {
			send(ex, 404, "text/plain", new byte[0], 0, 0);
			return;
		}
		byte[] b = new byte[size];
		for (int i = 0; i < size; i++) {
			b[i] = (byte) (i * 31 + id.hashCode());
		}
		String range = ex.getRequestHeaders().getFirst("Range");
		int from = range != null && range.startsWith("bytes=") ? Integer.parseInt(range.substring(6).split("-")[0]) : 0;
		if (from > 0) {
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (size - 1) + "/" + size);
		}
		send(ex, from > 0 ? 206 : 200, "video/mp4", b, from, size - from);
	}

	private static void send(HttpExchange ex, int code, String type, byte[] b, int off, int len) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		if ("HEAD".equals(ex.getRequestMethod())) {
			ex.getResponseHeaders().set("Content-Length", String.valueOf(len));
			ex.sendResponseHeaders(code, -1);
			return;
		}
		ex.sendResponseHeaders(code, len == 0 ? -1 : len);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b, off, len);
		}
	}

	private static Map<String, String> form(String s) throws IOException {
		Map<String, String> p = new HashMap<>();
		if (s != null) {
			for (String pair : s.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
				}
			}
		}
		return p;
	}

	private JSONObject api(String method, Map<String, String> p) {
		JSONObject user = tokens.get(p.get("token"));
		String kvideoid = p.get("kvideoid");
		JSONObject course = courses.get(kvideoid);
		List<JSONObject> found = new ArrayList<>();
		switch (method) {
		case "register": {
			String name = p.get("username");
			if (users.containsKey(name)) {
				return answer("409", "该用户名已被注册", null);
			}
			JSONObject u = new JSONObject(true);
			u.put("uid", String.valueOf(users.size() + 1));
			u.put("username", name);
			u.put("password", p.get("password"));
			u.put("email", name.contains("@") ? name : "");
			u.put("name", name);
			u.put("sex", "0");
			u.put("intro", "");
			u.put("signups", new JSONObject(true));
			u.put("collections", new JSONArray());
			users.put(name, u);
			return answer("200", "注册成功", login(u));
		}
		case "login": {
			JSONObject u = users.get(p.get("username"));
			if (u == null) {
				return answer("404", "用户不存在", null);
			}
			if (!u.getString("password").equals(p.get("password"))) {
				return answer("403", "密码错误", null);
			}
			return answer("200", "登录成功", login(u));
		}
		case "find_password":
			for (JSONObject u : users.values()) {
				if (!u.getString("email").isEmpty() && u.getString("email").equalsIgnoreCase(p.get("email"))) {
					JSONObject msg = new JSONObject(true);
					msg.put("email", u.getString("email"));
					msg.put("content", "重置密码的邮件已发送到 " + u.getString("email") + "，请查收");
					return answer("200", "邮件已发送", data("msg", msg));
				}
			}
			return answer("404", "该邮箱未注册", null);
		case "index_class": {
			List<JSONObject> cates = list(catalog, "categories");
			if (cates.size() > GRID) {
				for (JSONObject c : cates.subList(0, GRID - 1)) {
					found.add(category(c));
				}
				JSONObject all = new JSONObject(true);
				all.put("videoid", "-1");
				all.put("videoname", "全部分类");
				found.add(category(all));
			} else {
				for (JSONObject c : cates) {
					found.add(category(c));
				}
			}
			return answer("200", "获取成功", page(found, p));
		}
		case "index_list":
			for (JSONObject c : list(catalog, "categories")) {
				JSONArray row = new JSONArray();
				for (JSONObject k : courses.values()) {
					if (row.size() < 4 && k.getString("cate").equals(c.getString("videoid"))) {
						row.add(summary(k));
					}
				}
				JSONObject item = category(c);
				item.put("kvideo_list", row);
				found.add(item);
			}
			return answer("200", "获取成功", page(found, p));
		case "all_class":
			for (JSONObject c : list(catalog, "categories")) {
				found.add(category(c));
			}
			return answer("200", "获取成功", page(found, p));
		case "class_kvideo":
			for (JSONObject k : courses.values()) {
				if (k.getString("cate").equals(p.get("videoid"))) {
					found.add(summary(k));
				}
			}
			return answer("200", "获取成功", page(found, p));
		case "search_kwd":
		case "search": {
			String key = p.get("key_word");
			for (JSONObject k : courses.values()) {
				if (key != null && !key.isEmpty() && k.getString("subject").contains(key)) {
					found.add(summary(k));
				}
			}
			return answer("200", "获取成功", page(found, p));
		}
		case "kvideo_detail": {
			if (course == null) {
				return answer("404", "课程不存在", null);
			}
			JSONObject detail = summary(course);
			detail.put("kvideo_desc", course.getString("desc") == null ? "" : course.getString("desc"));
			detail.put("course_num", String.valueOf(sections(course).size()));
			detail.put("is_collection", collected(user, kvideoid));
			detail.put("user_is_signup", "0");
			JSONArray terms = new JSONArray();
			for (JSONObject c : list(course, "classes")) {
				JSONObject term = new JSONObject(true);
				for (String f : Arrays.asList("classesid", "classes_name", "starttm", "endtm", "endweek")) {
					term.put(f, c.getString(f));
				}
				boolean in = user != null && user.getJSONObject("signups").containsKey(c.getString("classesid"));
				term.put("user_is_signup", in ? "1" : "0");
				if (in) {
					detail.put("user_is_signup", "1");
				}
				terms.add(term);
			}
			JSONArray teachers = new JSONArray();
			for (Object t : course.getJSONArray("teachers")) {
				JSONObject teacher = new JSONObject(true);
				teacher.put("avatar", baseUrl() + "img/teacher" + t + ".png");
				teacher.putAll(catalog.getJSONObject("teachers").getJSONObject((String) t));
				teachers.add(teacher);
			}
			JSONObject d = data("kvideo_detail", detail);
			d.put("classes_list", terms);
			d.put("teacher_info", teachers);
			return answer("200", "获取成功", d);
		}
		}
		if (!USER_METHODS.contains(method)) {
			return answer("404", "接口不存在", null);
		}
		if (user == null) {
			return answer("401", "请先登录", null);
		}
		JSONObject signups = user.getJSONObject("signups");
		switch (method) {
		case "userinfo": {
			JSONObject d = data("avatar_file", avatar(user));
			d.put("email", user.getString("email"));
			d.put("name", user.getString("name"));
			return answer("200", "获取成功", d);
		}
		case "collection": {
			if (course == null) {
				return answer("404", "课程不存在", null);
			}
			JSONArray mine = user.getJSONArray("collections");
			boolean had = mine.remove(kvideoid);
			if (!had) {
				mine.add(kvideoid);
			}
			return answer("200", had ? "已取消收藏" : "收藏成功", data("is_collection", had ? "0" : "1"));
		}
		case "my_collection":
			for (Object id : user.getJSONArray("collections")) {
				found.add(summary(courses.get(id)));
			}
			return answer("200", "获取成功", page(found, p));
		case "kvideo_signup": {
			JSONObject c = classes.get(p.get("classesid"));
			if (course == null || c == null || !c.getString("kvideoid").equals(kvideoid)) {
				return answer("404", "请选择学期", null);
			}
			if (signups.containsKey(c.getString("classesid"))) {
				return answer("409", "您已报名该学期", null);
			}
			signups.put(c.getString("classesid"), "0");
			return answer("200", "报名成功", null);
		}
		case "user_signup_kvideo":
			for (String id : signups.keySet()) {
				JSONObject c = classes.get(id);
				JSONObject k = courses.get(c.getString("kvideoid"));
				if (begun(c) == "1".equals(p.get("search_type"))) {
					JSONObject item = term(k, c);
					item.put("videoid", k.getString("kvideoid"));
					item.put("teacher_name", teacher(k).getString("real_name"));
					item.put("total_video_num", String.valueOf(sections(k).size()));
					item.put("watched_video_num", "0");
					found.add(item);
				}
			}
			return answer("200", "获取成功", page(found, p));
		case "cancel_signup": {
			boolean any = signups.keySet().removeIf(id -> classes.get(id).getString("kvideoid").equals(kvideoid)
					&& ("-1".equals(p.get("classesid")) ? !begun(classes.get(id)) : id.equals(p.get("classesid"))));
			if (!any) {
				return answer("404", "您未报名该课程", null);
			}
			return answer("200", "已取消报名", data("is_collection", collected(user, kvideoid)));
		}
		case "study_result":
			for (Map.Entry<String, Object> e : signups.entrySet()) {
				JSONObject c = classes.get(e.getKey());
				JSONObject item = term(courses.get(c.getString("kvideoid")), c);
				item.put("score_total", e.getValue());
				item.put("pass_score", c.getString("pass_score"));
				found.add(item);
			}
			return answer("200", "获取成功", page(found, p));
		default: {
			if (course == null) {
				return answer("404", "课程不存在", null);
			}
			JSONArray chapters = new JSONArray();
			int order = 0;
			for (JSONObject chapter : list(course, "chapters")) {
				JSONObject ch = new JSONObject(true);
				ch.put("chapter_id", chapter.getString("chapter_id"));
				ch.put("chapter_name", chapter.getString("chapter_name"));
				ch.put("order_num", String.valueOf(++order));
				ch.put("kvideoid", kvideoid);
				ch.put("is_watched", "0");
				JSONArray secs = new JSONArray();
				for (JSONObject s : list(chapter, "sections")) {
					JSONObject sec = new JSONObject(true);
					sec.putAll(s);
					sec.remove("size");
					sec.put("kvideoid", kvideoid);
					sec.put("chapter_id", chapter.getString("chapter_id"));
					sec.put("vid", s.getString("course_id"));
					sec.put("is_watched", "0");
					sec.put("mp4_url", baseUrl() + "video/" + s.getString("course_id") + ".mp4");
					secs.add(sec);
				}
				ch.put("list", secs);
				chapters.add(ch);
			}
			JSONObject c = classes.get(p.get("classesid"));
			JSONObject info = summary(course);
			info.put("course_num", String.valueOf(sections(course).size()));
			info.put("classesid", p.get("classesid"));
			info.put("classes_name", c == null ? "" : c.getString("classes_name"));
			info.put("teacher_name", teacher(course).getString("real_name"));
			info.put("list", chapters);
			JSONObject d = data("kvideo_info", info);
			d.put("list", chapters);
			return answer("200", "获取成功", d);
		}
		}
	}

	private static JSONObject answer(String code, String result, JSONObject data) {
		JSONObject o = new JSONObject(true);
		o.put("errorCode", code);
		o.put("result", result);
		o.put("data", data == null ? new JSONObject() : data);
		return o;
	}

	private static JSONObject data(String key, Object value) {
		JSONObject o = new JSONObject(true);
		o.put(key, value);
		return o;
	}

	private static List<JSONObject> list(JSONObject o, String key) {
		List<JSONObject> l = new ArrayList<>();
		if (o.containsKey(key)) {
			for (Object e : o.getJSONArray(key)) {
				l.add((JSONObject) e);
			}
		}
		return l;
	}

	/** data.list from start_num, select_num items, page_hasmore "1" when more remain. */
	private static JSONObject page(List<JSONObject> all, Map<String, String> p) {
		int from = Math.min(all.size(), p.containsKey("start_num") ? Integer.parseInt(p.get("start_num")) : 0);
		int to = Math.min(all.size(), p.containsKey("select_num") ? from + Integer.parseInt(p.get("select_num")) : all.size());
		JSONObject d = data("list", new JSONArray(new ArrayList<Object>(all.subList(from, to))));
		d.put("page_hasmore", to < all.size() ? "1" : "0");
		return d;
	}

	private JSONObject login(JSONObject u) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, u);
		JSONObject d = data("uid", u.getString("uid"));
		d.put("token", token);
		for (String f : Arrays.asList("username", "sex", "intro")) {
			d.put(f, u.getString(f));
		}
		d.put("avatar_file", avatar(u));
		return d;
	}

	private String avatar(JSONObject u) {
		return baseUrl() + "img/avatar" + u.getString("uid") + ".png";
	}

	private JSONObject category(JSONObject c) {
		JSONObject o = new JSONObject(true);
		o.put("videoid", c.getString("videoid"));
		o.put("videoname", c.getString("videoname"));
		o.put("class_cover", baseUrl() + "img/cate" + c.getString("videoid") + ".png");
		return o;
	}

	private JSONObject teacher(JSONObject course) {
		return catalog.getJSONObject("teachers").getJSONObject(course.getJSONArray("teachers").getString(0));
	}

	/** A course as the lists show it; signup counts the users signed up to any of its terms. */
	private JSONObject summary(JSONObject course) {
		String id = course.getString("kvideoid");
		int signup = 0;
		for (JSONObject u : users.values()) {
			for (String c : u.getJSONObject("signups").keySet()) {
				if (classes.get(c).getString("kvideoid").equals(id)) {
					signup++;
				}
			}
		}
		boolean future = false, ongoing = false;
		for (JSONObject c : list(course, "classes")) {
			future |= !begun(c);
			ongoing |= begun(c) && !LocalDate.now().isAfter(LocalDate.parse(c.getString("endtm")));
		}
		String mode = ongoing ? "1" : future || !course.containsKey("classes") ? "0" : "2";
		JSONObject o = new JSONObject(true);
		o.put("kvideoid", id);
		o.put("subject", course.getString("subject"));
		o.put("pic", baseUrl() + "img/course" + id + ".png");
		o.put("signup", String.valueOf(signup));
		o.put("bind_classes_mode", mode);
		o.put("real_name", teacher(course).getString("real_name"));
		o.put("school_name", teacher(course).getString("school_name"));
		return o;
	}

	private JSONObject term(JSONObject course, JSONObject c) {
		JSONObject o = new JSONObject(true);
		o.put("kvideoid", course.getString("kvideoid"));
		o.put("subject", course.getString("subject"));
		o.put("pic", baseUrl() + "img/course" + course.getString("kvideoid") + ".png");
		o.put("classesid", c.getString("classesid"));
		o.put("classes_name", c.getString("classes_name"));
		return o;
	}

	private static List<JSONObject> sections(JSONObject course) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject chapter : list(course, "chapters")) {
			l.addAll(list(chapter, "sections"));
		}
		return l;
	}

	private static boolean begun(JSONObject c) {
		return !LocalDate.now().isBefore(LocalDate.parse(c.getString("starttm")));
	}

	private static String collected(JSONObject user, String kvideoid) {
		return user != null && user.getJSONArray("collections").contains(kvideoid) ? "1" : "0";
	}
}
