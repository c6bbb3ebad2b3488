-- Builds src/main/res/raw/guruquiz_v9.sqlite, the database that MyDatabase copies on first use:
--   rm -f src/main/res/raw/guruquiz_v9.sqlite && sqlite3 src/main/res/raw/guruquiz_v9.sqlite < src/main/db/guruquiz_v9.sql
-- Column orders are fixed by the code that reads them by index (MyDatabase, com.db.DatabaseAccessor).
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE chapterlist (chapter_no TEXT PRIMARY KEY, chapter_name TEXT, subject_id TEXT, chapter_image TEXT);
INSERT INTO chapterlist VALUES
 ('1', 'Introduction to Physics', '1', 'chapter1.png'),
 ('2', 'Force And Motion', '1', 'chapter2.png'),
 ('3', 'Heat', '1', '');

CREATE TABLE quiztable (quiz_question_id INTEGER PRIMARY KEY, question TEXT, question_image TEXT,
 option1 TEXT, option2 TEXT, option3 TEXT, option4 TEXT, answer TEXT, subject_name TEXT, chapter_name TEXT,
 subchapter_name TEXT, noname1 TEXT, noname2 TEXT, subject TEXT, chapter TEXT, quiz_id TEXT);
INSERT INTO quiztable VALUES
 (1, 'Which of these is a base quantity?', '', 'Force', 'Mass', 'Velocity', 'Energy', '2', 'Physics', 'Introduction to Physics', 'Physical Quantities', '', '', '1', '1', '1'),
 (2, 'What is the SI unit of length?', '', 'metre', 'second', 'kelvin', 'ampere', '1', 'Physics', 'Introduction to Physics', 'Physical Quantities', '', '', '1', '1', '1'),
 (3, 'Which instrument measures 0.01 mm?', '', 'Ruler', 'Vernier caliper', 'Micrometer screw gauge', 'Measuring tape', '3', 'Physics', 'Introduction to Physics', 'Measurement', '', '', '1', '1', '1'),
 (4, 'Consistency of readings is called', '', 'accuracy', 'precision', 'sensitivity', 'error', '2', 'Physics', 'Introduction to Physics', 'Measurement', '', '', '1', '1', '1'),
 (5, 'Rate of change of velocity is', '', 'speed', 'displacement', 'acceleration', 'momentum', '3', 'Physics', 'Force And Motion', 'Linear Motion', '', '', '1', '2', '2'),
 (6, 'The area under a velocity-time graph gives', '', 'displacement', 'acceleration', 'force', 'power', '1', 'Physics', 'Force And Motion', 'Linear Motion', '', '', '1', '2', '2'),
 (7, 'Momentum is mass times', '', 'acceleration', 'velocity', 'time', 'distance', '2', 'Physics', 'Force And Motion', 'Momentum', '', '', '1', '2', '2'),
 (8, 'The SI unit of momentum is', '', 'N', 'kg m/s', 'J', 'W', '2', 'Physics', 'Force And Motion', 'Momentum', '', '', '1', '2', '2'),
 (9, 'Two bodies with no net heat flow are in', '', 'thermal equilibrium', 'motion', 'balance', 'contact', '1', 'Physics', 'Heat', 'Thermal Equilibrium', '', '', '1', '3', '3'),
 (10, 'The unit of specific heat capacity is', '', 'J/kg', 'J/(kg C)', 'W', 'J', '2', 'Physics', 'Heat', 'Specific Heat Capacity', '', '', '1', '3', '3');

CREATE TABLE flashcards_chapter (chapter_id TEXT, url TEXT);
INSERT INTO flashcards_chapter VALUES
 ('1', 'http://localhost:8765/files/'),
 ('2', 'http://localhost:8765/files/');

CREATE TABLE flashcards_resources (id INTEGER PRIMARY KEY, imageA TEXT, imageB TEXT, textA TEXT, textB TEXT,
 chapter_id INTEGER, sort_order INTEGER, toggle INTEGER, favorite INTEGER);
INSERT INTO flashcards_resources VALUES
 (1, 'card_1a.png', 'card_1b.png', 'SI unit of mass?', 'kilogram (kg)', 1, 1, 0, 0),
 (2, '', '', 'Prefix for 10^-6?', 'micro', 1, 2, 0, 1),
 (3, '', '', 'Momentum formula?', 'p = mv', 2, 1, 0, 0);

-- One row per video (category 1) or slide deck (category 2); bookmark is the flag, bookmark_time in ms.
CREATE TABLE media (id INTEGER PRIMARY KEY, chapter_id INTEGER, title TEXT, category INTEGER, preview_url TEXT,
 media_url TEXT, description TEXT, bookmark INTEGER DEFAULT 0, bookmark_time INTEGER DEFAULT 0);
INSERT INTO media VALUES
 (1, 1, 'Physical quantities explained', 1, '', 'http://www.youtube.com/watch?v=dQw4w9WgXcQ', '', 0, 0),
 (2, 1, 'Using a micrometer screw gauge', 1, '', 'http://youtu.be/9bZkp7q19f0', '', 0, 0),
 (3, 1, 'Measurement notes', 2, 'http://localhost:8765/files/card_1a.png', 'http://localhost:8765/files/spm_math_notes.pdf', '', 0, 0),
 (4, 1, 'Errors in measurement', 2, 'http://localhost:8765/files/card_1b.png', 'http://localhost:8765/files/product_notes.pdf', '', 0, 0),
 (5, 2, 'Linear motion graphs', 1, '', 'http://www.youtube.com/watch?v=kJQP7kiw5Fk', '', 0, 0);
