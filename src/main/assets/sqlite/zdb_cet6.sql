CREATE TABLE banner_class (pos INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT, imgUrl TEXT,
  classid INTEGER, type TEXT, time TEXT, price TEXT, number TEXT, teachers TEXT, is_buy TEXT,
  is_free_vip TEXT, mc TEXT);
CREATE TABLE favorite_word (Word TEXT PRIMARY KEY, userName TEXT, userId TEXT, pron TEXT, ph_am TEXT,
  ph_am_mp3 TEXT, ph_tts_mp3 TEXT, def TEXT, audio TEXT, examples TEXT, lang TEXT, CreateDate TEXT,
  isCloud INTEGER);
