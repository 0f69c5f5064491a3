CREATE TABLE titleinfo (TitleNum INTEGER PRIMARY KEY, PackName TEXT, year TEXT, TestType INTEGER,
  PartType INTEGER, TitleName TEXT);
CREATE TABLE text (TitleNum INTEGER, SenIndex INTEGER, TitleTime TEXT, TitleName TEXT, Sound TEXT,
  Sentence TEXT, SentenceCN TEXT, Number INTEGER, NumberIndex INTEGER, Timing INTEGER, TestType INTEGER,
  PartType INTEGER, Sex TEXT);
CREATE TABLE answer (TitleNum INTEGER, QuesIndex INTEGER, TestType INTEGER, PartType INTEGER,
  AnswerNum INTEGER, QuesText TEXT, IsSingle INTEGER, Answer TEXT, AnswerText TEXT, AnswerExplain TEXT,
  Sound TEXT, QuesImage TEXT);
CREATE TABLE explain (TitleNum TEXT, QuesIndex TEXT, PartType TEXT, TestTime TEXT, TestType TEXT,
  Number TEXT, Keys TEXT, Explain TEXT, Knowledge TEXT);
CREATE TABLE fillinblank (year TEXT PRIMARY KEY, title TEXT, original TEXT, word TEXT, explanation TEXT,
  translation TEXT);
CREATE TABLE paramatch (year TEXT PRIMARY KEY, title TEXT, original TEXT, explanation TEXT,
  translation TEXT, question TEXT, answer TEXT);
