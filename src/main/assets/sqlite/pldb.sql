CREATE TABLE text (UnitNumber TEXT, TextNum TEXT, SenIndex TEXT, Sentence TEXT, Translate TEXT, Analyse TEXT,
  Timing INTEGER, Sound TEXT, WordCount TEXT, TextName TEXT);
CREATE TABLE answer (UnitNumber TEXT, TextNum TEXT, QuesIndex INTEGER, QuesText TEXT, IsSingle INTEGER,
  Answer TEXT, AnswerText TEXT, AnswerNum INTEGER, RinghtAnswer TEXT, Sound TEXT, SentenceAnalyse TEXT);
CREATE TABLE explain (UnitNumber TEXT, TextNum TEXT, WordsPass TEXT, TextAnalyse TEXT, SentenceAnalyse TEXT,
  ExamAnalyse TEXT, FullTranslation TEXT);
