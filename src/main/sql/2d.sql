CREATE TABLE IF NOT EXISTS `2d` (
  `date` TEXT,
  `930modern` TEXT,
  `930internet` TEXT,
  `1230` TEXT,
  `200modern` TEXT,
  `200internet` TEXT,
  `430` TEXT
);
