CREATE TABLE test_list (appid TEXT, chapter_parent_id TEXT, chapter_id TEXT, id TEXT, title TEXT,
  isread INTEGER, time INTEGER, PRIMARY KEY (appid, chapter_parent_id, chapter_id, id));
CREATE TABLE base_question (appid TEXT, question_id TEXT, id TEXT, weid TEXT, chapter_parent_id TEXT,
  chapter_id TEXT, title TEXT, title_img TEXT, q_option TEXT, answer TEXT, explain TEXT, type TEXT,
  number TEXT, year TEXT, subject_name TEXT, PRIMARY KEY (appid, question_id));
CREATE TABLE question_option (appid TEXT, question_id TEXT, id TEXT, key TEXT, value TEXT, img TEXT,
  type TEXT, isanswer TEXT);
CREATE TABLE answer_record (appid TEXT, chapter_id TEXT, question_id TEXT, Phone TEXT, MyAnswer TEXT,
  time INTEGER, is_wrong INTEGER, is_collection INTEGER, count INTEGER,
  PRIMARY KEY (appid, question_id, time));
