/*
 * STAND-IN for the app's servers (which can't be had): a small HTTP server (JDK HttpServer + Gson)
 * that answers the app's requests from a plain data file, stubs/data/stub-data.json (or the file
 * named by -Dtiku.stubdata=...), and from each request's parameters. The app is pointed at it with
 * the system property tiku.server (e.g. -Dtiku.server=http://127.0.0.1:8765): ServiceFactory and
 * ClientSession keep path and query and replace scheme and host. Strings "{server}" in the data
 * (image URLs) become this server's address; it serves a placeholder PNG under /img/.
 * Login checks the code held for the phone; VIP and purchases come from the data only.
 *
 * Run: mvn -q -o compile && java -cp "target/classes:$(cat target/cp.txt)" \
 *        com.telnonix.stubserver.StubServer [port]        (default port 8765)
 *
 * How to add an endpoint: add one line to the table in the static block below,
 *   route("path/of/request", c -> ok(c.where(c.list("table"), "field", c.p("param"))));
 * where the path is the request's URL path without the leading "/" (the host does not matter),
 * c.p(name) reads a query parameter ("" when absent), c.list(name) is a table (JSON array) of the
 * data file, c.mine(rows, field, phone) keeps one phone's rows (none when the phone is ""), and
 * ok(info) / fail(code, message) build the {"result_code", "info"/"errors"} reply.
 * Add the table to stub-data.json if it is new. Any other object returned is sent as JSON as is.
 */
package com.telnonix.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class StubServer {
	/** One endpoint: builds the reply of a call from the data and the call's parameters. */
	public interface Endpoint {
		Object answer(Call c);
	}

	private static final Map<String, Endpoint> ROUTES = new LinkedHashMap<String, Endpoint>();

	public static void route(String path, Endpoint endpoint) {
		ROUTES.put(path, endpoint);
	}

	static {
		// --- start pictures, carousel, settings (Retrofit getAdScreen / getBanners / getSystemInfo; AdScreen/Banner/SystemInfo requests)
		route("ad/getscreen", c -> ok(c.where(c.list("screens"), "app", c.p("app"))));
		route("ad/get", c -> ok(c.where(c.list("banners"), "app", c.p("app"))));
		route("systeminfo/get", c -> ok(c.where(c.list("systeminfo"), "id", c.p("id"))));
		// --- courses and purchases (purchase state only from the "paid" table)
		route("myclass/getall", c -> ok(c.page(c.courses(""), c.p("page"), c.p("per_page"), 1)));
		route("myclass/get3", c -> ok(c.where(c.courses(""), "is_web_play", c.p("iswebplay"))));
		route("myclass/getclass", c -> ok(c.where(c.courses(c.p("phone")), "id", c.p("class_id"))));
		route("myclass/getmybuy", c -> {
			JsonObject r = ok(null);
			r.add("books", c.where(c.courses(c.p("phone")), "is_buy", "1"));
			return r;
		});
		route("myclass/getmyclass", c -> ok(c.mine(c.list("paid"), "phone_number", c.p("phone"))));
		route("classpayrecord/get", c -> {
			JsonObject rec = new JsonObject();
			rec.addProperty("phone_number", c.p("phone_number"));
			rec.addProperty("class_id", c.p("classid"));
			JsonArray paid = c.where(c.mine(c.list("paid"), "phone_number", c.p("phone_number")), "class_id", c.p("classid"));
			rec.addProperty("id", paid.size() > 0 ? str(paid.get(0), "id") : "");
			rec.addProperty("user_id", paid.size() > 0 ? str(paid.get(0), "user_id") : "");
			rec.addProperty("is_buy", paid.size() > 0 ? "1" : "0");
			return ok(rec);
		});
		route("classfeedback/add", c -> c.store("feedback"));
		route("feedback/add", c -> c.store("feedback"));
		// --- question bank: types, chapters, questions, the phone's records
		route("tiku/gettype", c -> ok(c.where(c.where(c.where(c.list("types"), "weid", c.p("weid")), "pid", c.p("pid")), "gpid", c.p("gpid"))));
		route("app/kaoyan/getSectionChapters.json", c -> ok(c.where(c.where(c.list("chapters"), "chapter_parent_id", c.p("chapter_id")), "appid", c.p("appid"))));
		route("app/kaoyan/getChapterQuestions.json", c -> {
			JsonArray out = new JsonArray();
			for (JsonElement q : c.where(c.where(c.list("questions"), "chapter_id", c.p("chapter_id")), "appid", c.p("appid"))) {
				out.add(question(q.getAsJsonObject()));
			}
			return ok(out);
		});
		route("tiku/gettest", c -> {
			JsonArray out = new JsonArray();
			for (JsonElement t : c.where(c.list("typequestions"), "typeid", c.p("typeid"))) {
				for (JsonElement q : c.where(c.list("questions"), "question_id", str(t, "question_id"))) {
					out.add(question(q.getAsJsonObject()));
				}
			}
			return ok(c.page(out, c.p("page"), c.p("per_page"), 0));
		});
		route("tiku/getfav", c -> ok(c.records("fav")));
		route("tiku/getwrong", c -> ok(c.records("wrong")));
		route("tiku/getexercise", c -> ok(c.records("exercise")));
		route("app/kaoyan/getQeFavCount.json", c -> ok(new JsonPrimitive(c.recordCount("fav"))));
		route("app/kaoyan/getQeWrongCount.json", c -> ok(new JsonPrimitive(c.recordCount("wrong"))));
		// --- account: login (phone + check code or token), VIP, profile, check-in
		route("user/login", c -> {
			JsonObject u = c.user(c.p("cellphone"));
			if (u == null) {
				return fail(201, "该手机号未注册");
			}
			String code = c.p("check_code").length() > 0 ? c.p("check_code") : c.p("token");
			boolean right = c.p("check_code").length() > 0 ? code.equals(str(u, "check_code")) : code.equals(str(u, "token"));
			return right ? ok(userInfo(u)) : fail(202, "验证码错误");
		});
		route("user/getVipInfo", c -> {
			JsonObject u = c.user(c.p("cellphone"));
			if (u == null || str(u, "vip_end").length() == 0) {
				return fail(400, u == null ? "该手机号未注册" : "未开通会员");
			}
			JsonObject vi = new JsonObject();
			vi.addProperty("id", str(u, "user_id"));
			vi.addProperty("user_id", str(u, "user_id"));
			vi.addProperty("phone_number", str(u, "phone_number"));
			vi.addProperty("app", c.p("app"));
			vi.addProperty("start_time", str(u, "vip_start"));
			vi.addProperty("end_time", str(u, "vip_end"));
			return ok(vi);
		});
		route("user/setUserInfo", c -> {
			JsonObject u = c.user(c.p("cellphone"));
			if (u == null) {
				return fail(201, "该手机号未注册");
			}
			for (String k : new String[] {"username", "school", "grade", "major", "email"}) {
				if (c.q.containsKey(k)) {
					u.addProperty(k, c.p(k));
				}
			}
			if (c.q.containsKey("img")) {
				u.addProperty("avatar", c.p("img"));
			}
			return ok(userInfo(u));
		});
		route("user/logout", c -> c.store("logouts"));
		route("user/checkin", c -> {
			JsonObject u = c.user(c.p("phone"));
			if (u == null) {
				return fail(201, "请先登录");
			}
			String today = LocalDate.now().toString();
			JsonArray mine = c.mine(c.list("checkins"), "phone_number", c.p("phone"));
			if (c.where(mine, "date", today).size() > 0) {
				return fail(-19, "今天已经签到过了");
			}
			JsonObject ci = new JsonObject();
			ci.addProperty("id", c.list("checkins").size() + 1);
			ci.addProperty("phone_number", c.p("phone"));
			ci.addProperty("today", 1);
			ci.addProperty("days", mine.size() + 1);
			ci.addProperty("date", today);
			for (String k : new String[] {"infos", "latitude", "longitude", "location"}) {
				ci.addProperty(k, c.p(k));
			}
			ci.addProperty("app", c.p("app"));
			ci.addProperty("userfrom", c.p("userfrom"));
			ci.addProperty("platform", c.p("platform"));
			ci.addProperty("create_time", now());
			ci.addProperty("update_time", now());
			c.list("checkins").add(ci);
			return ok(ci);
		});
		// the phone's check-ins as UserSign; success_login is the streak of days in a row up to today
		// (or up to yesterday while today has none yet), conSignArray its rows
		route("user/getsign", c -> {
			if (c.user(c.p("phone")) == null) {
				return fail(201, "请先登录");
			}
			JsonArray mine = c.where(c.list("checkins"), "phone_number", c.p("phone"));
			LocalDate day = LocalDate.now();
			if (c.where(mine, "date", day.toString()).size() == 0) {
				day = day.minusDays(1);
			}
			JsonArray streak = new JsonArray();
			for (JsonArray rows; (rows = c.where(mine, "date", day.toString())).size() > 0; day = day.minusDays(1)) {
				streak.add(rows.get(0));
			}
			JsonObject user = new JsonObject();
			user.addProperty("phone", c.p("phone"));
			user.addProperty("success_login", String.valueOf(streak.size()));
			user.addProperty("last_sign_time_data", mine.size() > 0 ? str(mine.get(mine.size() - 1), "date") : "");
			JsonObject sign = new JsonObject();
			sign.add("userArray", user);
			sign.add("signArray", mine);
			sign.add("conSignArray", streak);
			return ok(sign);
		});
		// --- words: dictionary, favourites, word roots, word books
		route("api/dictionary.php", c -> {
			JsonArray found = c.where(c.list("words"), "word_name", c.p("w").toLowerCase());
			if (found.size() > 0) {
				return found.get(0);
			}
			JsonObject none = new JsonObject();
			none.addProperty("word_name", c.p("w"));
			none.add("symbols", new JsonArray());
			return none;
		});
		route("word/fav", c -> {
			if (c.user(c.p("cellphone")) == null || c.p("word").length() == 0) {
				return fail(201, "请先登录");
			}
			JsonArray favs = c.list("wordfavs");
			JsonArray mine = c.where(c.mine(favs, "phone_number", c.p("cellphone")), "word", c.p("word"));
			if (c.p("action").equalsIgnoreCase("Delete")) {
				for (JsonElement f : mine) {
					favs.remove(f);
				}
			} else if (mine.size() == 0) {
				JsonObject f = new JsonObject();
				f.addProperty("id", "w" + System.nanoTime());
				f.addProperty("phone_number", c.p("cellphone"));
				f.addProperty("word", c.p("word"));
				f.addProperty("testpart", c.p("testpart"));
				f.addProperty("platform", c.p("platform"));
				f.addProperty("userfrom", c.p("userfrom"));
				f.addProperty("is_fav", "1");
				f.addProperty("time_record", now());
				favs.add(f);
			}
			return ok(null);
		});
		route("word/isfav", c -> ok(new JsonPrimitive(
				c.where(c.mine(c.list("wordfavs"), "phone_number", c.p("cellphone")), "word", c.p("word")).size() > 0 ? 1 : 0)));
		route("word/getfav", c -> ok(c.page(c.mine(c.list("wordfavs"), "phone_number", c.p("cellphone")), c.p("page"), c.p("per_page"), 1)));
		route("word/getfavconut", c -> ok(new JsonPrimitive(c.mine(c.list("wordfavs"), "phone_number", c.p("cellphone")).size())));
		route("wordsbook/solr_add_sentence.php", c -> c.store("sentences"));
		route("prefix/get", c -> ok(c.page(c.where(c.list("prefixes"), "app", c.p("app")), c.p("page"), c.p("per_page"), 0)));
		route("prefix/getPrefix", c -> ok(c.page(c.where(c.where(c.list("prefixes"), "app", c.p("app")), "prefix", c.p("prefix")), c.p("page"), c.p("per_page"), 0)));
		route("aiword/getbooks", c -> ok(c.list("aibooks")));
		route("mybooks/get", c -> ok(c.where(c.list("books"), "app", c.p("app"))));
		// --- content: writing, translation, reading sentences and titles, media, news
		route("writting/get", c -> ok(c.where(c.list("writings"), "app", c.p("app"))));
		route("translate/get", c -> ok(c.where(c.list("translations"), "app", c.p("app"))));
		route("reading_text/get", c -> ok(c.where(c.where(c.list("readingtexts"), "titlenum", c.p("titlenum")), "app", c.p("app"))));
		route("reading_title/get", c -> ok(c.where(c.where(c.list("readingtitles"), "num", c.p("num")), "app", c.p("app"))));
		route("media/get", c -> ok(c.where(c.list("media"), "app", c.p("type"))));
		route("newtype/get", c -> ok(c.where(c.list("news"), "app", c.p("app"))));
	}

	private final JsonObject data;
	private HttpServer http;
	private String base;
	private byte[] placeholderPng;

	public StubServer() throws IOException {
		this(load(System.getProperty("tiku.stubdata", "stubs/data/stub-data.json")));
	}

	public StubServer(JsonObject data) {
		this.data = data;
	}

	public static JsonObject load(String path) throws IOException {
		try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(r).getAsJsonObject();
		}
	}

	/** Starts on the port (0 = any free one) and returns the address to put in tiku.server. */
	public String start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort();
		http.createContext("/", this::handle);
		http.start();
		return base;
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
		}
	}

	public static void main(String[] args) throws IOException {
		StubServer server = new StubServer();
		System.out.println("stub server at " + server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8765));
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
		byte[] body;
		String type = "application/json; charset=utf-8";
		int status = 200;
		Endpoint endpoint = ROUTES.get(path);
		byte[] paper = path.endsWith(".zip") ? paperZip(path) : null;
		if (path.startsWith("img/")) {
			body = placeholderPng();
			type = "image/png";
		} else if (paper != null) {
			body = paper;
			type = "application/zip";
		} else if (endpoint == null) {
			status = 404;
			body = ("no endpoint " + path).getBytes(StandardCharsets.UTF_8);
			type = "text/plain; charset=utf-8";
		} else {
			Object reply;
			synchronized (data) {
				reply = endpoint.answer(new Call(query(ex.getRequestURI().getRawQuery())));
			}
			body = new Gson().toJson(reply).replace("{server}", base).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * A listening paper as the app downloads it (<audiourl><id>.zip): the folder <id>/ holding
	 * paper.json (the "paper" of the "papers" row with that id) and one Q<n>.mp3 a question, an MP3
	 * of one second of silence. Null when no paper has that id.
	 */
	private byte[] paperZip(String path) throws IOException {
		String id = path.substring(path.lastIndexOf('/') + 1, path.length() - ".zip".length());
		JsonObject paper = null;
		synchronized (data) {
			for (JsonElement row : data.getAsJsonArray("papers")) {
				if (id.equals(str(row, "id"))) {
					paper = row.getAsJsonObject().getAsJsonObject("paper");
				}
			}
		}
		if (paper == null) {
			return null;
		}
		byte[] frame = new byte[417];
		frame[0] = (byte) 0xFF;
		frame[1] = (byte) 0xFB;
		frame[2] = (byte) 0x90;
		frame[3] = (byte) 0x64;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
			zip.putNextEntry(new java.util.zip.ZipEntry(id + "/paper.json"));
			zip.write(paper.toString().getBytes(StandardCharsets.UTF_8));
			for (Map.Entry<String, JsonElement> section : paper.getAsJsonObject("sections").entrySet()) {
				for (JsonElement group : section.getValue().getAsJsonArray()) {
					for (JsonElement question : group.getAsJsonArray()) {
						zip.putNextEntry(new java.util.zip.ZipEntry(id + "/Q" + str(question, "Number") + ".mp3"));
						for (int i = 0; i < 38; i++) {
							zip.write(frame);
						}
					}
				}
			}
		}
		return out.toByteArray();
	}

	private synchronized byte[] placeholderPng() throws IOException {
		if (placeholderPng == null) {
			BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(new Color(0x3F, 0x8C, 0xD9));
			g.fillRect(0, 0, 64, 64);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			placeholderPng = out.toByteArray();
		}
		return placeholderPng;
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (pair.length() > 0) {
					q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
							eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return q;
	}

	public static JsonObject ok(JsonElement info) {
		JsonObject r = new JsonObject();
		r.addProperty("result_code", 200);
		if (info != null) {
			r.add("info", info);
		}
		return r;
	}

	public static JsonObject fail(int code, String message) {
		JsonObject r = new JsonObject();
		r.addProperty("result_code", code);
		r.addProperty("errors", message);
		return r;
	}

	static String str(JsonElement o, String field) {
		JsonElement v = o.getAsJsonObject().get(field);
		return v == null || v.isJsonNull() ? "" : v.getAsString();
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	/** The user as the login/profile replies carry it: no check code, VIP state from the data. */
	static JsonObject userInfo(JsonObject u) {
		JsonObject info = u.deepCopy();
		info.remove("check_code");
		info.addProperty("end_time", str(u, "vip_end"));
		info.addProperty("is_vip", str(u, "vip_end").compareTo(LocalDate.now().toString()) >= 0 ? "1" : "0");
		return info;
	}

	/** A question as the app reads it (KaoyanTestInfo): options in the q_option form "a:N:{&&&&<p>A</p>&&&&...}". */
	static JsonObject question(JsonObject q) {
		JsonObject out = q.deepCopy();
		out.remove("options");
		StringBuilder opt = new StringBuilder("a:" + q.getAsJsonArray("options").size() + ":{");
		for (JsonElement o : q.getAsJsonArray("options")) {
			opt.append("&&&&<p>").append(o.getAsString()).append("</p>");
		}
		out.addProperty("q_option", opt.append("}").toString());
		return out;
	}

	/** One request: its parameters and helpers over the data tables. */
	public class Call {
		public final Map<String, String> q;

		Call(Map<String, String> q) {
			this.q = q;
		}

		/** A query parameter, "" when absent. */
		public String p(String name) {
			String v = q.get(name);
			return v == null ? "" : v;
		}

		/** A table of the data file (created empty when missing); changes to it stay while the server runs. */
		public JsonArray list(String table) {
			if (!data.has(table)) {
				data.add(table, new JsonArray());
			}
			return data.getAsJsonArray(table);
		}

		/** The rows whose field equals value; all rows when value is "". */
		public JsonArray where(JsonArray rows, String field, String value) {
			if (value.length() == 0) {
				return rows;
			}
			JsonArray out = new JsonArray();
			for (JsonElement row : rows) {
				if (value.equals(str(row, field))) {
					out.add(row);
				}
			}
			return out;
		}

		/** One page of rows; first is the number of the first page (0 or 1) the caller counts from. */
		public JsonArray page(JsonArray rows, String page, String perPage, int first) {
			if (page.length() == 0 || perPage.length() == 0) {
				return rows;
			}
			int size = Integer.parseInt(perPage);
			int from = (Integer.parseInt(page) - first) * size;
			JsonArray out = new JsonArray();
			for (int i = Math.max(from, 0); i < rows.size() && i < from + size; i++) {
				out.add(rows.get(i));
			}
			return out;
		}

		/** The rows of one phone (field equals phone); none when no phone is given. */
		public JsonArray mine(JsonArray rows, String field, String phone) {
			return phone.length() == 0 ? new JsonArray() : where(rows, field, phone);
		}

		public JsonObject user(String phone) {
			JsonArray found = where(list("users"), "phone_number", phone);
			return phone.length() == 0 || found.size() == 0 ? null : found.get(0).getAsJsonObject();
		}

		/** The courses, is_buy "1" for those the phone has paid for (none when phone is ""). */
		public JsonArray courses(String phone) {
			JsonArray out = new JsonArray();
			for (JsonElement c : list("courses")) {
				JsonObject course = c.getAsJsonObject().deepCopy();
				boolean paid = phone.length() > 0
						&& where(where(list("paid"), "phone_number", phone), "class_id", str(c, "id")).size() > 0;
				course.addProperty("is_buy", paid ? "1" : "0");
				out.add(course);
			}
			return out;
		}

		/** The phone's records of one kind (fav/wrong/exercise) for vipid, a page of MyTikuInfo with their question. */
		public JsonArray records(String kind) {
			JsonArray mine = where(where(mine(list("records"), "phone", p("phone")), "kind", kind), "vipid", p("vipid"));
			JsonArray out = new JsonArray();
			for (JsonElement r : page(mine, p("page"), p("per_page"), 0)) {
				JsonObject info = r.getAsJsonObject().deepCopy();
				JsonArray qs = new JsonArray();
				for (JsonElement q : where(list("questions"), "question_id", str(r, "question_id"))) {
					qs.add(question(q.getAsJsonObject()));
					info.addProperty("title", str(q, "title"));
					info.addProperty("weid", str(q, "weid"));
				}
				info.addProperty("iscollect", kind.equals("fav") ? "1" : "0");
				info.add("kaoyanTestInfo", qs);
				out.add(info);
			}
			return out;
		}

		/** How many records of one kind the phone holds in product appid. */
		public int recordCount(String kind) {
			return where(where(mine(list("records"), "phone", p("phone")), "kind", kind), "appid", p("appid")).size();
		}

		/** Keeps the call's parameters as a row of the table and answers 200. */
		public JsonObject store(String table) {
			JsonObject row = new JsonObject();
			for (Map.Entry<String, String> e : q.entrySet()) {
				row.addProperty(e.getKey(), e.getValue());
			}
			row.addProperty("create_time", now());
			list(table).add(row);
			return ok(null);
		}
	}
}
